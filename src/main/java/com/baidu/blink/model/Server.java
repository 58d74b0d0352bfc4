/*
 * Holds a server IP, a port and a list of addresses, and copies them into a ConnectConfig on
 * request. write applies all three values together, and only when serverIp is non-empty, so an
 * unset server leaves the existing config as it was.
 */
package com.baidu.blink.model;

import com.baidu.blink.entity.BlkIpAddr;
import com.baidu.blink.utils.ConnectConfig;
import com.google.gson.Gson;

import java.util.List;

public class Server {

	private String serverIp;
	private List<BlkIpAddr> addrs;
	private int port;

	public List<BlkIpAddr> getAddrs() {
		return addrs;
	}

	public int getPort() {
		return port;
	}

	public String getServerIp() {
		return serverIp;
	}

	public void setAddrs(List<BlkIpAddr> addrs) {
		this.addrs = addrs;
	}

	public void setPort(int port) {
		this.port = port;
	}

	public void setServerIp(String serverIp) {
		this.serverIp = serverIp;
	}
	
	@Override
	public String toString() {
		// Serializes the fields to JSON with Gson.
		Gson json = new Gson();	
		return json.toJson(this);
	}

	/**
	 * 应用服务器配置（服务器地址为空时不修改）
	 * @param config
	 */
	public void write(ConnectConfig config) {
		// A null or empty IP skips all three setters, so port and addrs are not applied either.
		if (serverIp != null && serverIp.length() > 0) {
			config.setServerIp(serverIp);
			config.setServerPort(port);
			config.setAddrs(addrs);
		}
	}
}
