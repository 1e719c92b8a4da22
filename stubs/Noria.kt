// Stand-in for the host's UI state types.
package noria

interface NoriaContext

class StateCell<T>(var value: T)
