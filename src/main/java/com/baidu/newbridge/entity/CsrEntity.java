/*
 * Holds one Csr entry, built from a BlkCsr or a BlkCsrStatus by identical steps, or directly from
 * an id and a name. The info string may hold JSON whose isRainbow and userName keys set the
 * rainbow flag and override the name. getName falls back to the id when no name is set, keeping
 * only the part after its first colon.
 */
package com.baidu.newbridge.entity;

import com.baidu.blink.entity.BlkCsr;
import com.baidu.blink.entity.BlkCsrStatus;
import com.baidu.blink.utils.JudgementUtil;
import com.baidu.newbridge.utils.StringUtils;

import org.json.JSONObject;

public class CsrEntity {
	public static final int OFFLINE = 3;
	public String id = "";
	/**
	 * Stays -1 unless the three-argument constructor or setStatus sets it, because the Blk
	 * constructors leave it alone.
	 */
	public int status = -1;
	public String name = "";
	public String nickname = "";
	public int device = 0;
	public boolean isRainBow = false;
	public String info = "";
	public CsrEntity(){
		
	}
	public CsrEntity(BlkCsr csrStatus){
		this.id = csrStatus.getAccount().getUserName();
		this.name = csrStatus.getNickname();
		this.nickname = csrStatus.getNickname();
		this.device = csrStatus.getDevice();
		this.info = csrStatus.getInfo();
		// Only non-empty info is parsed; any JSON error is printed and the fields keep the values
		// set above.
		if(JudgementUtil.isNotEmpty(info)){
			try{
				JSONObject jsonObject = new JSONObject(info);
				if(jsonObject.has("isRainbow")) {
					// Any non-zero isRainbow value counts as true.
					isRainBow = jsonObject.getInt("isRainbow")==0?false:true;
				}
				if(jsonObject.has("userName")) {
					// userName replaces the nickname copied into name above, while nickname keeps
					// its own copy.
					name = jsonObject.getString("userName");
				}
			}catch (Exception e){
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * Follows the same steps as the BlkCsr constructor, applied to a BlkCsrStatus.
	 */
	public CsrEntity(BlkCsrStatus csrStatus){
		this.id = csrStatus.getAccount().getUserName();
		this.name = csrStatus.getNickname();
		this.nickname = csrStatus.getNickname();
		this.device = csrStatus.getDevice();
		this.info = csrStatus.getInfo();
		if(JudgementUtil.isNotEmpty(info)){
			try{
				JSONObject jsonObject = new JSONObject(info);
				if(jsonObject.has("isRainbow")) {
					isRainBow = jsonObject.getInt("isRainbow")==0?false:true;
				}
				if(jsonObject.has("userName")) {
					name = jsonObject.getString("userName");
				}
			}catch (Exception e){
				e.printStackTrace();
			}
		}
	}
	
	public CsrEntity(String id,int status,String name){
		this.id = id;
		this.status = status;
		this.name = name;
	}
	
	public CsrEntity(String id,String name){
		this.id = id;
		this.name = name;
	}
	
	public int getDevice() {
		return device;
	}
	
	public String getId() {
		return id;
	}
	public String getInfo(){
		return info;
	}
	
	public String getName() {
		String Name = "";
		// A name without content falls back to the id.
		if(StringUtils.hasContent(name)){
			Name = name;
		}else{
			Name = id;
			// Keeps only the part after the first colon, so the id "site:abc" gives "abc".
			if(Name.contains(":")){
				Name = Name.substring(Name.indexOf(':')+1,Name.length());
			}
		}
		return Name;
	}
	
	public int getStatus() {
		return status;
	}
	
	public boolean isRainBow() {
		return isRainBow;
	}
	
	public void setDevice(int device) {
		this.device = device;
	}
	
	public void setId(String id) {
		this.id = id;
	}
	
	public void setInfo(String info) {
		this.info = info;
	}
	
	public void setName(String name) {
		this.name = name;
	}
	
	public void setRainBow(boolean isRainBow) {
		this.isRainBow = isRainBow;
	}
	
	public void setStatus(int status) {
		this.status = status;
	}
	
}
