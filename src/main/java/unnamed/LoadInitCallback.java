/*
 * Response callback for the init-data request: when the response's data object has entries it goes
 * to the owner's syncMembers, and otherwise an error is logged.
 */
package unnamed;

class LoadInitCallback implements ResponseListener {
    final AppInitializer owner;

    LoadInitCallback(AppInitializer owner) {
        this.owner = owner;
    }

    public void onInitData(JsonWrapper response) {
        if (response.getObject("data").length() > 0) {
            AppInitializer.syncMembers(owner, response.getObject("data"));
        } else {
            Logger.logInfo(this, "error in load init data");
        }
    }

    @Override
    public void onResponse(Object object) {
        // The cast assumes every response is a JsonWrapper.
        onInitData((JsonWrapper) object);
    }
}
