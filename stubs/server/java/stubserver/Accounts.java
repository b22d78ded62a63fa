/*
 * Replacement for the app's backend (a stand-in, not the real service): the login module's
 * accounts on login.example. Users, SMS codes and reset mails live in memory; every act answers
 * {"code":"0" or an error code,"message":...,"data":...}. The request's sign is not checked.
 */
package stubserver;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

class Accounts {

	static class User {
		String id, name, email = "", mobile = "", password, credit = "0";
	}

	private final List<User> users = new ArrayList<User>();
	private final Map<String, String> smsCodes = new HashMap<String, String>();
	private final Map<String, String> mails = new HashMap<String, String>();
	private final SecureRandom random = new SecureRandom();
	private int nextUserId = 10001;

	synchronized void clear() {
		users.clear();
		smsCodes.clear();
		mails.clear();
		nextUserId = 10001;
	}

	synchronized String smsCode(String mobile) {
		return smsCodes.get(mobile);
	}

	synchronized String mail(String email) {
		return mails.get(email);
	}

	/** The user's name for the ranking, or the id itself when no user has it. */
	synchronized String userName(String userid) {
		for (User u : users)
			if (u.id.equals(userid))
				return u.name;
		return userid;
	}

	/** The user an account names: its id, user name, mail address or mobile number. */
	private User find(String account) {
		if (account == null || account.trim().isEmpty())
			return null;
		for (User u : users)
			if (account.equals(u.id) || account.equalsIgnoreCase(u.name) || account.equalsIgnoreCase(u.email)
					|| account.equals(u.mobile))
				return u;
		return null;
	}

	private static boolean blank(String s) {
		return s == null || s.trim().isEmpty();
	}

	synchronized String act(Map<String, String> p) {
		String act = String.valueOf(p.get("act"));
		String mobile = p.get("mobile");
		User u;
		switch (act) {
		case "loginverify":
			u = find(p.get("account"));
			if (u == null)
				return reply("1", "用户不存在", "\"\"");
			if (!u.password.equalsIgnoreCase(String.valueOf(p.get("password"))))
				return reply("2", "密码错误", "\"\"");
			return reply("0", "登录成功", "{\"user\":{\"userid\":" + quote(u.id) + ",\"username\":" + quote(u.name)
					+ ",\"credit\":" + quote(u.credit) + "},\"token\":" + quote(token()) + "}");
		case "register":
			if (blank(p.get("password")))
				return reply("3", "密码不能为空", "\"\"");
			u = new User();
			if (p.containsKey("mobile")) {
				String error = mobileError(mobile, false);
				if (error != null)
					return reply("1", error, "\"\"");
				if (!String.valueOf(p.get("validationcode")).equals(smsCodes.get(mobile)))
					return reply("2", "动态码错误", "\"\"");
				smsCodes.remove(mobile);
				u.mobile = mobile;
			} else {
				String name = p.get("username"), email = p.get("email");
				if (blank(name) || !name.matches("[_0-9a-zA-Z\u4e00-\u9fa5]{2,12}"))
					return reply("4", "用户名应为2到12位字母、数字、下划线或汉字", "\"\"");
				if (find(name) != null)
					return reply("5", "用户名已被使用", "\"\"");
				if (blank(email) || !email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+"))
					return reply("6", "邮箱格式不正确", "\"\"");
				if (find(email) != null)
					return reply("7", "邮箱已被注册", "\"\"");
				u.name = name;
				u.email = email;
			}
			u.id = Integer.toString(nextUserId++);
			if (u.name == null)
				u.name = "user" + u.id;
			while (find(u.name) != null)
				u.name += "_";
			u.password = p.get("password");
			users.add(u);
			return reply("0", "注册成功", "{\"user\":{\"userid\":" + quote(u.id) + ",\"username\":" + quote(u.name)
					+ "},\"token\":" + quote(token()) + "}");
		case "check_mobile":
			String error = mobileError(mobile, false);
			return error == null ? reply("0", "", "\"\"") : reply("1", error, "\"\"");
		case "send_validation_code":
		case "send_mobilevalidcode_for_resetpassword":
			// A code for registering needs a free number, one for a new password a bound number.
			error = mobileError(mobile, act.startsWith("send_mobile"));
			if (error != null)
				return reply("1", error, "\"\"");
			smsCodes.put(mobile, String.format("%06d", random.nextInt(1000000)));
			return reply("0", "", quote(mobile));
		case "reset_password_by_mobile":
			u = find(mobile);
			if (u == null || !mobile.equals(u.mobile))
				return reply("1", "该手机号未绑定帐号", "\"\"");
			if (!String.valueOf(p.get("validcode")).equals(smsCodes.get(mobile)))
				return reply("2", "动态码错误", "\"\"");
			if (blank(p.get("password")))
				return reply("3", "密码不能为空", "\"\"");
			smsCodes.remove(mobile);
			u.password = p.get("password");
			return reply("0", "密码已重置", "\"\"");
		case "modify_username":
			u = find(p.get("userid"));
			String name = p.get("username");
			if (u == null || !u.id.equals(p.get("userid")))
				return reply("1", "用户不存在", "\"\"");
			if (blank(name) || !name.matches("[_0-9a-zA-Z\u4e00-\u9fa5]{2,12}"))
				return reply("4", "用户名应为2到12位字母、数字、下划线或汉字", "\"\"");
			User other = find(name);
			if (other != null && other != u)
				return reply("5", "用户名已被使用", "\"\"");
			u.name = name;
			return reply("0", "修改成功", "\"\"");
		case "check_bind_mobile":
			u = find(p.get("userid"));
			if (u == null)
				return reply("1", "用户不存在", "\"\"");
			// An empty message with an empty mobile means "not bound" to the app.
			return reply("0", "", "{\"mobile\":" + quote(u.mobile) + "}");
		case "get_email":
			u = find(p.get("userid"));
			if (u == null)
				return reply("1", "用户不存在", "\"\"");
			if (u.email.isEmpty())
				return reply("2", "该帐号未绑定邮箱", "\"\"");
			return reply("0", "", quote(u.email));
		case "send_resetpassword_email":
			String email = p.get("email");
			u = find(email);
			if (u == null || !u.email.equalsIgnoreCase(email))
				return reply("1", "该邮箱未注册", "\"\"");
			mails.put(email, "收件人: " + u.email + "\n主题: 找回密码\n\n" + u.name + "，您好！\n您申请了找回密码，重置码为 "
					+ String.format("%06d", random.nextInt(1000000)) + "。如非本人操作，请忽略本邮件。\n");
			return reply("0", "邮件已发送", quote(u.email));
		}
		return reply("-1", "未知的操作", "\"\"");
	}

	/** Why the number can't be used: not a mobile number, or (un)bound against what's needed. */
	private String mobileError(String mobile, boolean mustBeBound) {
		if (mobile == null || !mobile.matches("1\\d{10}"))
			return "请输入正确的手机号";
		User u = find(mobile);
		boolean bound = u != null && mobile.equals(u.mobile);
		if (bound && !mustBeBound)
			return "该手机号已注册";
		if (!bound && mustBeBound)
			return "该手机号未绑定帐号";
		return null;
	}

	private static String token() {
		return UUID.randomUUID().toString().replace("-", "");
	}

	/** The page BindActivity's WebView shows after posting a third-party sign-in. */
	String bindPage(String platform, String source) {
		return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>帐号绑定</title></head><body><h3>帐号绑定</h3><p>已通过 "
				+ html(platform) + " 登录（来源 " + html(source) + "）。</p></body></html>";
	}

	private static String html(String s) {
		return (s == null ? "" : s).replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
	}

	private static String reply(String code, String message, String dataJson) {
		return "{\"code\":" + quote(code) + ",\"message\":" + quote(message) + ",\"data\":" + dataJson + "}";
	}

	/** A JSON string in plain ASCII, so a reader with any default charset reads it right. */
	static String quote(String s) {
		StringBuilder sb = new StringBuilder("\"");
		for (char c : String.valueOf(s).toCharArray()) {
			if (c == '"' || c == '\\')
				sb.append('\\').append(c);
			else if (c < 0x20 || c > 0x7e)
				sb.append(String.format("\\u%04x", (int) c));
			else
				sb.append(c);
		}
		return sb.append('"').toString();
	}
}
