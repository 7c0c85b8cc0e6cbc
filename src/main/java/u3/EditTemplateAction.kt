package u3

/** The template sheet opened to edit a saved text. */
object EditTemplateAction
