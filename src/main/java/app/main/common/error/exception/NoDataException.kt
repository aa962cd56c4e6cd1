package app.main.common.error.exception

/**
 * A request that finished without (more) data to deliver.
 */
class NoDataException(message: String? = null) : Exception(message)
