/*
 * A tree node that wraps a CommLanguageEntity and holds a parent link, an ordered child list and
 * expand flags for laying out a tree of entries. Parent and child links are set separately,
 * because add does not set the child's parent. Callers must also call setParent on the child, or
 * getLevel, isParent and isParentCollapsed treat it as a root.
 */
package com.baidu.newbridge.entity;

import android.graphics.drawable.Drawable;

import java.util.ArrayList;
import java.util.List;

public class CommLanguageNodeEnty {
	private CommLanguageEntity commLanguageEntity;
	private int res=0;
	private CommLanguageNodeEnty parent;
	private List<CommLanguageNodeEnty> children=new ArrayList<CommLanguageNodeEnty>();
	private boolean isExpanded=false;
	public boolean isParentExpanded=false;
	public boolean isroot=false;
	private boolean isfirst;
	private Drawable drawable;
	
	public CommLanguageNodeEnty(){
	}

	public CommLanguageNodeEnty(CommLanguageEntity commLanguageEntity) {
		this.commLanguageEntity = commLanguageEntity;
	}
	public void add(CommLanguageNodeEnty leaf){
		// Skips a node that is already in the list; equals is not overridden here, so this check
		// is by identity.
		if(!children.contains(leaf))
			children.add(leaf);
	}
	
	public void clear(){
		children.clear();
	}
	
	public List<CommLanguageNodeEnty> getChildren() {
		return children;
	}
	public CommLanguageEntity getCommLanguageEntity() {
		return commLanguageEntity;
	}
	
	public Drawable getDrawable() {
		return drawable;
	}

	public int getLevel(){
		// Counts parent links up to the root, so a child of a child of the root is at level 2.
		return parent==null?0:parent.getLevel()+1;
	}
	
	public CommLanguageNodeEnty getParent() {
		return parent;
	}
	public int getRes() {
		return res;
	}
	public boolean isExpanded() {
		return isExpanded;
	}
	public boolean isIsfirst() {
		return isfirst;
	}
	
	public boolean isLeaf(){
		return children.size()<1;
	}
	
	public boolean isParent(CommLanguageNodeEnty n){
		if(parent==null)
			return false;
		// Walks up the parent chain, so this is true for any ancestor, not only the direct parent.
		if(n.equals(parent))
			return true;
		else
			return parent.isParent(n);
	}
	
	public boolean isParentCollapsed(){
		// A root counts as collapsed when it is not itself expanded; any other node counts as
		// collapsed as soon as some ancestor is not expanded.
		if(parent==null)
			return !isExpanded;
		if(!parent.isExpanded())
			return true;
		
		else
			return parent.isParentCollapsed();
	}
	
	public boolean isRoot(){
		return parent==null;
	}

	public boolean isTeam(){
		// True only when the wrapped entity's type is exactly "2"; a missing entity or type throws
		// here.
		return commLanguageEntity.getType().equals("2");
	}

	public void remove(int pos){
		// Removes by index, and an index out of range throws IndexOutOfBoundsException.
		children.remove(pos);
	}
	
	public void remove(CommLanguageNodeEnty leaf){
		if(children.contains(leaf))
			children.remove(leaf);
	}
	public void setCommLanguageEntity(CommLanguageEntity commLanguageEntity) {
		this.commLanguageEntity = commLanguageEntity;
	}

	public void setDrawable(Drawable drawable) {
		this.drawable = drawable;
	}

	public void setExpanded(boolean isExpanded) {
		this.isExpanded = isExpanded;
	}

	
	public void setIsfirst(boolean isfirst) {
		this.isfirst = isfirst;
	}
	
	public void setParent(CommLanguageNodeEnty parent) {
		this.parent = parent;
	}

	public void setRes(int res) {
		this.res = res;
	}
	
}
