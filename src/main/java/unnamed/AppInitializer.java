/*
 * Sets up the application's services once per process. init stores the Application and then runs
 * four steps in a fixed order: service setup, third-party setup, session restore and the resend of
 * stored issues. LocationTracker gets the device info, then member data from the stored stat-init
 * result, then the user object from the stored login result. ReportController is wired in as the
 * receiver, the issue appendix provider, and the request queue's listener and monitor. The
 * application field is set only in init, so the steps that start services need init to have run
 * first.
 */
package unnamed;

import android.app.Application;
import android.content.Intent;

import com.bugtags.library.BugtagsService;

public class AppInitializer {
    private static AppInitializer instance;
    private Application application;

    /**
     * Synchronized so that two first calls at the same time cannot create two instances; every
     * later call returns the same object.
     */
    public static synchronized AppInitializer getInstance() {
        if (instance == null) {
            instance = new AppInitializer();
        }

        return instance;
    }

    /**
     * Runs first in init, so CachePaths is ready before initThirdParty reads
     * CachePaths.getIssueDir() for the issue folder.
     */
    private void initServices(DeviceInfo device) {
        CachePaths.init(application);

        ScaleConstants.init(application);

        LocationTracker.getInstance().setLocationInfo(device);
        LocationTracker.getInstance().requestLocation();
    }

    /**
     * Passes only the "members" object of the given data to the tracker as its secondary callback
     * data.
     */
    private void syncMembers(JsonWrapper data) {
        JsonWrapper members = data.getObject("members");
        LocationTracker.getInstance().setSecondaryCallback(members);
    }

    /**
     * Static bridge that forwards to the private syncMembers of the given instance.
     */
    static void syncMembers(AppInitializer initializer, JsonWrapper data) {
        initializer.syncMembers(data);
    }

    private void initStorage() {
        IssueStorage.resendAll();
    }

    private void initThirdParty() {
        // 创建保存崩溃报告的文件夹
        IssueStorage.prepareDirectory(CachePaths.getIssueDir());

        // The crash handler is registered only when SdkConfig reports enabled; the issue folder is
        // prepared either way.
        if (SdkConfig.isEnabled()) {
            CrashHandler.register(IssueManager.getInstance());
        }

        // The HTTP client is started with the API url and with the request headers passed as its
        // params.
        GlobalConfig config = new RequestBuilder().setUrl(SdkConfig.getApiUrl()).setParams(SdkConfig.getRequestHeaders()).build();
        CachedHttp.start(application, config);

        Intent intent = new Intent(application, BugtagsService.class);
        application.startService(intent);

        ReportController.getInstance().registerReceiver(application);
        IssueManager.getInstance().setAppendixProvider(ReportController.getInstance());
        RequestQueue.getInstance().setListener(ReportController.getInstance());
        RequestQueue.getInstance().setMonitor(ReportController.getInstance());
    }

    /**
     * Members are synced only when a stored stat-init result exists and its "data" object is
     * non-empty; local data loads in both cases. A stored login result then supplies the user and
     * the access token, and a non-empty avatar starts the service again with start_type 100 and
     * that url.
     */
    private void restoreSession() {
        JsonWrapper StatInitResult = StatInitRequest.getStatInit();
        if (StatInitResult != null && StatInitResult.getObject("data").length() > 0) {
            syncMembers(StatInitResult.getObject("data"));
            loadLocalData();
        } else {
            loadLocalData();
        }
        JsonWrapper loginResult = PassportLoginRequest.getLogin();
        if (loginResult != null) {
            JsonWrapper loginData = loginResult.getObject("data");
            JsonWrapper user = loginData.getObject("user");
            String accessToken = loginData.getString("access_token");

            LocationTracker.getInstance().setPrimaryCallback(user);
            SdkConfig.saveAccessToken(accessToken);

            if (user != null && user.getString("avatar").length() > 0) {
                Intent intent = new Intent(application, BugtagsService.class);
                intent.putExtra("start_type", 100);
                intent.putExtra("url", user.getString("avatar"));
                application.startService(intent);
            }
        }
    }

    /**
     * 初始话应用程序所需要的环境与服务
     *
     * @param device      设备信息
     * @param application 应用程序
     */
    public void init(DeviceInfo device, Application application) {
        this.application = application;

        initServices(device);
        initThirdParty();
        restoreSession();
        // Runs last, after the HTTP client and the request queue listeners have been set up in
        // initThirdParty.
        initStorage();
    }

    //加载初始化需要的数据
    public void loadLocalData() {
        StatInitRequest.submitStat(new LoadInitCallback(this), new LoadInitDataCallback(this));
    }
}
