package unnamed;

class LoadInitDataCallback implements ErrorListener {
    final AppInitializer outer;

    LoadInitDataCallback(AppInitializer initializer) {
        this.outer = initializer;
    }

    /**
     * Failures are only logged here; nothing is retried.
     */
    @Override
    public void onError(ErrorInfo error) {
        Logger.logInfo(this, "error in load init data: " + error);
    }
}
