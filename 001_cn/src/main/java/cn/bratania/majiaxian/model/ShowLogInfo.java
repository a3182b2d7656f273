/*
 * Holds configuration values (keys, an id, a version code, several levels) plus one boolean per
 * distribution channel, and returns through showLogOnCurrentChannel the flag stored for a given
 * channel name. That method maps the name to a position and the position to the matching flag, so
 * a channel string, its position and its field must stay in step. Flags default to false, so a
 * known channel whose setter was never called yields false.
 */
package cn.bratania.majiaxian.model;

import android.text.TextUtils;

public class ShowLogInfo {

	private String secretKey;
	private String appKeyId;
	private String bannerId;

	private int versionCode;
	private int logLevel;

	/**
	 * Apart from showLog, which the channel lookup never reads, these flags appear in the same
	 * order as positions 0 to 12 in showLogOnCurrentChannel.
	 */
	private boolean qihu_360;
	private boolean showLog;
	private boolean official;
	private boolean xiaomi;
	private boolean qq;
	private boolean baidu;
	private boolean wandoujia;
	private boolean taobao;
	private boolean anzhi;
	private boolean jifeng;
	private boolean lenovo;
	private boolean meizu;
	private boolean huawei;
	private boolean umeng;

	/**
	 * Of these five levels only acLevel has a setter; the other four keep their default 0 unless
	 * assigned by reflection.
	 */
	private int acLevel;
	private int blogLevel;
	private int glogLevel;
	private int bacLevel;
	private int gacLevel;

	public void setSecretKey(String secretKey) {
		this.secretKey = secretKey;
	}

	public void setAppKeyId(String appKeyId) {
		this.appKeyId = appKeyId;
	}

	public void setBannerId(String bannerId) {
		this.bannerId = bannerId;
	}

	public void setVersionCode(int versionCode) {
		this.versionCode = versionCode;
	}

	public void setLogLevel(int logLevel) {
		this.logLevel = logLevel;
	}

	public void setQihu_360(boolean qihu_360) {
		this.qihu_360 = qihu_360;
	}

	public void setShowLog(boolean showLog) {
		this.showLog = showLog;
	}

	public void setOfficial(boolean official) {
		this.official = official;
	}

	public void setXiaomi(boolean xiaomi) {
		this.xiaomi = xiaomi;
	}

	public void setQq(boolean qq) {
		this.qq = qq;
	}

	public void setBaidu(boolean baidu) {
		this.baidu = baidu;
	}

	public void setWandoujia(boolean wandoujia) {
		this.wandoujia = wandoujia;
	}

	public void setTaobao(boolean taobao) {
		this.taobao = taobao;
	}

	public void setAnzhi(boolean anzhi) {
		this.anzhi = anzhi;
	}

	public void setJifeng(boolean jifeng) {
		this.jifeng = jifeng;
	}

	public void setLenovo(boolean lenovo) {
		this.lenovo = lenovo;
	}

	public void setMeizu(boolean meizu) {
		this.meizu = meizu;
	}

	public void setHuawei(boolean huawei) {
		this.huawei = huawei;
	}

	public void setUmeng(boolean umeng) {
		this.umeng = umeng;
	}

	public String getSecretKey() {
		return secretKey;
	}

	public String getAppKeyId() {
		return appKeyId;
	}

	public String getBannerId() {
		return bannerId;
	}

	public int getVersionCode() {
		return versionCode;
	}

	public int getLogLevel() {
		return logLevel;
	}

	public boolean isQihu_360() {
		return qihu_360;
	}

	public boolean isShowLog() {
		return showLog;
	}

	public boolean isOfficial() {
		return official;
	}

	public boolean isXiaomi() {
		return xiaomi;
	}

	public boolean isQq() {
		return qq;
	}

	public boolean isBaidu() {
		return baidu;
	}

	public boolean isWandoujia() {
		return wandoujia;
	}

	public boolean isTaobao() {
		return taobao;
	}

	public boolean isAnzhi() {
		return anzhi;
	}

	public boolean isJifeng() {
		return jifeng;
	}

	public boolean isLenovo() {
		return lenovo;
	}

	public boolean isMeizu() {
		return meizu;
	}

	public boolean isHuawei() {
		return huawei;
	}

	public boolean isUmeng() {
		return umeng;
	}

	public int getAcLevel() {
		return acLevel;
	}

	public void setAcLevel(int acLevel) {
		this.acLevel = acLevel;
	}

	public int getBlogLevel() {
		return blogLevel;
	}

	public int getGlogLevel() {
		return glogLevel;
	}

	public int getBacLevel() {
		return bacLevel;
	}

	public int getGacLevel() {
		return gacLevel;
	}

	/**
	 * Returns false for a null or empty channel, the stored flag for one of thirteen exact names,
	 * and true for anything else. Matching is case-sensitive: "xiaomi" goes to position 2 and
	 * returns the xiaomi flag, while "Xiaomi" falls to default and returns true.
	 */
	public boolean showLogOnCurrentChannel(String channel) {
		boolean show = true;
		if (TextUtils.isEmpty(channel))
			return false;
		// unknown channels keep the default (shown)
		int position = -1;
		// First pass turns the name into an index from 0 to 12; the name "360" is the one that
		// selects the qihu_360 flag.
		switch (channel) {
			case "360" : {
				position = 0;
				break;
			}
			case "official" : {
				position = 1;
				break;
			}
			case "xiaomi" : {
				position = 2;
				break;
			}
			case "qq" : {
				position = 3;
				break;
			}
			case "baidu" : {
				position = 4;
				break;
			}
			case "wandoujia" : {
				position = 5;
				break;
			}
			case "taobao" : {
				position = 6;
				break;
			}
			case "anzhi" : {
				position = 7;
				break;
			}
			case "jifeng" : {
				position = 8;
				break;
			}
			case "lenovo" : {
				position = 9;
				break;
			}
			case "meizu" : {
				position = 10;
				break;
			}
			case "huawei" : {
				position = 11;
				break;
			}
			case "umeng" : {
				position = 12;
				break;
			}
			default : {
				position = -1;
			}
		}
		// Second pass reads the flag for that index; position -1 matches no case, so show keeps
		// its initial true. Adding a channel needs a case in both switches with the same number,
		// or the name silently falls back to true.
		switch (position) {
			case 0 : {
				show = qihu_360;
				break;
			}
			case 1 : {
				show = official;
				break;
			}
			case 2 : {
				show = xiaomi;
				break;
			}
			case 3 : {
				show = qq;
				break;
			}
			case 4 : {
				show = baidu;
				break;
			}
			case 5 : {
				show = wandoujia;
				break;
			}
			case 6 : {
				show = taobao;
				break;
			}
			case 7 : {
				show = anzhi;
				break;
			}
			case 8 : {
				show = jifeng;
				break;
			}
			case 9 : {
				show = lenovo;
				break;
			}
			case 10 : {
				show = meizu;
				break;
			}
			case 11 : {
				show = huawei;
				break;
			}
			case 12 : {
				show = umeng;
				break;
			}
		}
		return show;
	}
}
