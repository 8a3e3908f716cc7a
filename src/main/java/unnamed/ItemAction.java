package unnamed;

/**
 * Actions that can be taken on an item.
 */
public enum ItemAction {
    /**
     * Constant order fixes ordinal values, so reordering changes them.
     */
    SELECTION_MODE,
    PLAY,
    SHARE,
    OPEN_CONTACT,
    CALL,
    SEND_MESSAGE
}
