package unnamed;

/**
 * Order in which queued requests are dispatched; higher first.
 */
public enum Priority {
    LOW,
    NORMAL,
    HIGH,
    IMMEDIATE
}
