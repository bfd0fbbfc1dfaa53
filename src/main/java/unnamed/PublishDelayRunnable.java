package unnamed;

/**
 * Swaps in the publish menu once the collapse animation of the default menu has run.
 */
class PublishDelayRunnable implements Runnable {
    final FloatingButtonManager owner;

    PublishDelayRunnable(FloatingButtonManager owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.showPublishMenu();
    }
}
