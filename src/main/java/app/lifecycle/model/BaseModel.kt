package app.lifecycle.model

/**
 * Common base of the app's data models.
 */
open class BaseModel
