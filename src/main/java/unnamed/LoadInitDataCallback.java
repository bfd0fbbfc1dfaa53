/*
 * Error listener that only logs failures while loading init data, tagged with this callback.
 */
package unnamed;

class LoadInitDataCallback implements ErrorListener {
    final AppInitializer owner;

    LoadInitDataCallback(AppInitializer initializer) {
        this.owner = initializer;
    }

    @Override
    public void onError(ErrorInfo error) {
        Logger.logInfo(this, "error in load init data: " + error);
    }
}
