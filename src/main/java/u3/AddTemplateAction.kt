package u3

/** The template sheet opened to add a new text. */
object AddTemplateAction
