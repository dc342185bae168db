package o

/** App.appState's type; nothing reads it. */
class AppState
