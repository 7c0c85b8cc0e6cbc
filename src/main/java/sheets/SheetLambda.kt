package sheets

/** The merged sheet callbacks (kind 7: a plan picked in the register plan sheet closes the sheet and hands the plan on). */
typealias SheetLambda = app.dashboard.ComposeActionHandler
