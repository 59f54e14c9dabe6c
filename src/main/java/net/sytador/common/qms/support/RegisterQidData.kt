package net.sytador.common.qms.support

/**
 * Reply of RegisterShoppingAppQid; nothing reads it.
 */
class RegisterQidData
