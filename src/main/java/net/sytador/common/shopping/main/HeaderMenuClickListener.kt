package net.sytador.common.shopping.main

/** Listener of a home header's category menu; the header only takes it. */
interface HeaderMenuClickListener
