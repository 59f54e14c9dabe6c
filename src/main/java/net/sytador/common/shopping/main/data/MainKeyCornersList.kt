package net.sytador.common.shopping.main.data

/**
 * Reply of the main-page call declared with this type in CommonApiService; callers read only the type.
 */
class MainKeyCornersList
