package app.lantaren.exception

/**
 * 房间错误。
 */
class LantaRenStateException(code: Int) : IllegalStateException()
