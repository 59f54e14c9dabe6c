package net.sytador.qlibrary.contents;

/**
 * Receives contents loaded by ContentsManager, possibly more than once: first the local copy, then
 * the copy the server sent (listenerCallCount counts the calls).
 */
public interface OnContentsManagerListener {
    <T> void onContentsLoaded(boolean isLastVersionContents, int listenerCallCount, ContentsLoadData loadedData, T parsingObject);
}
