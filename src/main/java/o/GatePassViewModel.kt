package o

/** The gate pass screens' view model (the request form and the details): the unit selection view model. */
typealias GatePassViewModel = app.UnitSelectionViewModel
