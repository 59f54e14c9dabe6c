package net.sytador.common.views.observablescrollview;

/**
 * Direction of the last scroll when a touch ends.
 */
public enum ScrollState {
    STOP,
    UP,
    DOWN
}
