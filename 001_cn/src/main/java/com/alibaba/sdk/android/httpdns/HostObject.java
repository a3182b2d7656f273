/*
 * Holds one HTTP DNS answer for a host. The constructor parses the JSON response, the short-named
 * methods get and set its fields, and e reports whether the answer has outlived its time to live.
 * Times are seconds since the epoch.
 */
package com.alibaba.sdk.android.httpdns;

import java.io.Serializable;

import org.json.JSONObject;

class HostObject implements Serializable {

	private String hostName; // 域名
	private String ip; // ip
	private long ttl; // 剩余时间
	private long queryTime;// 当前请求dns时间 S
	
	HostObject(String json){

		// A parse failure is only printed: fields read before it keep their values, and the rest
		// stay null or 0.
		try {
			JSONObject data = new JSONObject(json);
			hostName = data.getString("host");
			try {
				// The first element of the address array becomes ip; if the array is missing or
				// empty, ip is null while the other fields are still parsed.
				ip = data.getJSONArray("").getString(0);
			}catch (Exception e){
				ip = null;
			}
			ttl = data.getLong("ttl");
			queryTime = System.currentTimeMillis() / 1000;
		}catch (Exception e){
			e.printStackTrace();
		}
	}

	/**
	 * @param hostName 域名
	 */
	void a(String hostName) {
		this.hostName = hostName;
	}
	/**
	 * 
	 * @param ip ip
	 */
	void b(String ip) {
		this.ip = ip;
	}

	/**
	 * 
	 * @param ttl 剩余时间
	 */
	void a(long ttl) {
		this.ttl = ttl;
	}

	/**
	 * 
	 * @param queryTime 查询时间
	 */
	void b(long queryTime) {
		this.queryTime = queryTime;
	}

	/**
	 * 
	 * @return hostName
	 */
	String a() {
		return hostName;
	}

	/**
	 * 
	 * @return ip
	 */
	String b() {
		return ip;
	}

	/**
	 * 
	 * @return ttl
	 */
	long c() {
		return ttl;
	}

	/**
	 * 
	 * @return current query time
	 */
	long d() {
		return queryTime;
	}

	@Override
	public String toString() {
		return "host: " + hostName + "" + ip + " ttl: " + ttl;
	}

	/**
	 * Expired once query time plus ttl is before now, e.g. queried at 1000 with ttl 60: still
	 * valid at 1060, expired at 1061.
	 */
	boolean e() {
		return d() + c() < System.currentTimeMillis() / 1000;
	}

	@Override
	public boolean equals(Object o) {
		if (o == null || false == (o instanceof HostObject)){
			return false;
		}
		HostObject input = (HostObject) o;
		// Two objects are equal only when all four fields match; the string comparisons handle
		// null.
		return (hostName == null ? input.hostName == null : hostName.equals(input.hostName))
				&& (ip == null ? input.ip == null : ip.equals(input.ip))
				&& ttl == input.ttl && queryTime == input.queryTime;
	}
}
