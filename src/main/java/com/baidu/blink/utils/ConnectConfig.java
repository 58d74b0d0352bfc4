/*
 * Lazily created singleton holding the server endpoint list and a cursor into it. getServerAddress
 * and getServerPort read the entry at the cursor, converting Gson-parsed map entries into
 * BlkIpAddr, and fall back to the single serverIp and serverPort when the list is null or the
 * cursor is outside it. nextIp advances the cursor in a cycle, so callers switch servers by
 * calling it between attempts.
 */
package com.baidu.blink.utils;

import com.baidu.blink.entity.BlkIpAddr;
import com.google.gson.internal.LinkedTreeMap;

import java.util.List;

public class ConnectConfig {
	
	private static ConnectConfig mInstance;
	
	private ConnectConfig(){
    
	}

	private List<BlkIpAddr> addrs;
	private String serverIp;
	private int serverPort;
	/**
	 * Index into addrs; it starts at 0 and is changed only by nextIp.
	 */
	private int current = 0;

    public static ConnectConfig getInstance() {
		if(mInstance == null){
			mInstance = new ConnectConfig();
		}
		return mInstance;
	}
    
    public BlkIpAddr getAddress(int index) {
    	// Needs addrs to be non-null; the two public callers check for null before calling.
    	if (index >= 0 && index < this.addrs.size()) {
    		Object address = this.addrs.get(index);
    		try {
	    		if (address instanceof BlkIpAddr) {
	    			return ((BlkIpAddr) address);
	    		} else if (address instanceof LinkedTreeMap) {
	    			// entries deserialized by Gson without type info
	    			LinkedTreeMap map = (LinkedTreeMap)address;
	    			// A map without both keys is not converted and falls through to the empty
	    			// BlkIpAddr below.
	    			if (map.containsKey("ip") && map.containsKey("port")) {
	    				String ip = map.get("ip").toString();
	    				int port = -1;
	    				// A port value that is not an Integer leaves the port at -1 while the ip
	    				// is still used.
	    				if(map.get("port") instanceof Integer) {
	    					port = (Integer)map.get("port");
	    				}
	    				BlkIpAddr blkIpAddr = new BlkIpAddr();
	        			blkIpAddr.ip = ip;
	        			blkIpAddr.port = port;
	        			return blkIpAddr;
	    			}
	    		}
    		} catch (Exception e) {
    			e.printStackTrace();
    		}
    	}
    	
    	// Returned for an out-of-range index, a failed conversion or an unexpected element type,
    	// instead of null.
    	return new BlkIpAddr();
    }

	public List<BlkIpAddr> getAddrs() {
		return addrs;
	}

	public String getServerAddress(){
		if(this.addrs != null) {
			// The cursor may point past the end if setAddrs installed a shorter list, in which
			// case the single serverIp is used.
			if (this.addrs.size() > this.current && current >= 0) {
				BlkLogUtil.d("ConnectConfig", "getServerAddress" + this.current + " / " + this.addrs.size());
				return this.getAddress(this.current).ip;
			}
		}
		return serverIp;
	}
	
	public int getServerPort(){
		if(this.addrs != null) {
			if (this.addrs.size() > this.current && current >= 0) {
				return this.getAddress(this.current).port;
			}
		}
		return serverPort;
	}


    public void nextIp(){
    	if(this.addrs != null && this.addrs.size() > 0) {
    		// Wraps to the start: with 3 addresses and the cursor at 2, (2 + 1) % 3 gives 0.
    		this.current = (this.current + 1) % this.addrs.size();
    		BlkLogUtil.d("ConnectConfig", "NextIp" + this.current);
    	} else {
    		BlkLogUtil.d("ConnectConfig", "NextIp addrs == null");
			this.current = 0;
    	}
    }

    public void setAddrs(List<BlkIpAddr> addrs) {
    	// The cursor is not reset here, which is why the getters above check it against the new
    	// list's size.
    	this.addrs = addrs;
    }

    public void setServerIp(String ip2){
    	serverIp = ip2;
    }
    
    public void setServerPort(int port) {
    	serverPort = port;
    }
}
