package stub.server;

/**
 * The contact details the backend hands out (ContactUsInfo).
 */
public final class Contact {
	public String title = "工作日 9:00-18:00 竭诚为您服务";
	public String phone = "400-555-0199";
	public String qqGroup = "87654321";
	public String businessQq = "4005550199";
	public String wechat = "bluewhale_service";
	public String weibo = "蓝鲸理财官方";
	public String website = "www.bluewhale.example";
	public String bd = "bd@bluewhale.example";
}
