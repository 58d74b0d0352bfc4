/*
 * Unit tests for the singleton ResponseDispatcher, driven by synthetic responses that carry only a
 * sequence id. Each test resets the shared dispatcher, pushes responses in a chosen order, then
 * checks the internal views the dispatcher exposes: the response map, the sorted sequence list,
 * the expected-next counter and the list of sequence ids to pull again. Tests that pop by hand
 * turn continuous dispatching off first. The two repoll tests leave a gap at sequence 4 and post
 * their checks to a Handler with a 6000 ms delay.
 */
package com.baidu.blink.test;

import android.os.Handler;
import android.test.InstrumentationTestCase;

import com.baidu.blink.msg.protocol.BLinkPacket;
import com.baidu.blink.msg.protocol.BLinkPacketHeader;
import com.baidu.blink.msg.protocol.Message;
import com.baidu.blink.msg.response.BLinkBaseResponse;
import com.baidu.blink.net.ResponseDispatcher;

import junit.framework.Assert;

public class ResponseDispatcherTest extends InstrumentationTestCase {
	
	/**
	 * Created along with the test instance; the repoll tests post their delayed assertion
	 * Runnables here, so those checks run on this handler's thread rather than inline in the test
	 * method.
	 */
	private Handler handler = new Handler();
	
	/**
	 * Builds a response whose source packet has a header with only the seqId set and an empty
	 * Message; the assertions on getResponseMap().get(3) show the dispatcher keys stored responses
	 * by this id.
	 */
	public BLinkBaseResponse generateResponse(int seqId){
		BLinkPacketHeader header = new BLinkPacketHeader();
		header.setSeqId(seqId);
		BLinkPacket packet = new BLinkPacket(header, new Message());
		BLinkBaseResponse response = new BLinkBaseResponse();
		response.sourcePacket = packet;
		
		return response;
	}
	
	
	@Override
	public void setUp() throws Exception {
		super.setUp();
	}
	
	public void testMultRepoll(){
		
		// The dispatcher is a process-wide singleton, so every test resets it first; otherwise
		// queued responses and the counter left by an earlier test would change the expected
		// numbers.
		ResponseDispatcher.getInstance().reset();
		
		
		BLinkBaseResponse res_3 = generateResponse(3);
		ResponseDispatcher.getInstance().pushResponse(res_3);
		
		BLinkBaseResponse res_5 = generateResponse(5);
		ResponseDispatcher.getInstance().pushResponse(res_5);
		
		BLinkBaseResponse res_7 = generateResponse(7);
		ResponseDispatcher.getInstance().pushResponse(res_7);
		
		BLinkBaseResponse res_9 = generateResponse(9);
		ResponseDispatcher.getInstance().pushResponse(res_9);
		
		// Pushing 3, 5, 7 and 9 leaves gaps at 4, 6 and 8, so three re-pull ids are expected, with
		// 4, the lowest gap, first, and the counter still at 4.
		handler.postDelayed(
				new Runnable() {
					
					@Override
					public void run() {
						Assert.assertEquals(3, ResponseDispatcher.getInstance().getRePullingSeqIds().size());
						Assert.assertEquals(Integer.valueOf(4), ResponseDispatcher.getInstance().getRePullingSeqIds().get(0));
						Assert.assertEquals(4, ResponseDispatcher.getInstance().getExpectNext().get());
					}
				}, 
				
				6000);
		
		
		
	}
	
	
	public void testPushMultResponse(){
		ResponseDispatcher.getInstance().reset();
		// Dispatching is switched off before pushing so that the popResponse calls below decide
		// when responses leave the queue.
		ResponseDispatcher.getInstance().setContinueDispatching(false);
		for (int i = 1; i < 10; ++i){
			BLinkBaseResponse res_i = generateResponse(i);
			ResponseDispatcher.getInstance().pushResponse(res_i);
		}
		
		// Ten pops for nine pushed responses; the counter is expected at 10, which is the last
		// popped sequence 9 plus one.
		for (int i = 0; i < 10; ++i){
			ResponseDispatcher.getInstance().popResponse();
		}
		
		assertEquals(10, ResponseDispatcher.getInstance().getExpectNext().get());
		
	}
	
	public void testPushOneResponse(){
		ResponseDispatcher.getInstance().reset();
		ResponseDispatcher.getInstance().setContinueDispatching(false);
		BLinkBaseResponse res_3 = generateResponse(3);
		ResponseDispatcher.getInstance().pushResponse(res_3);
		
		// After one push the map holds the response under key 3, and the sorted list holds the
		// single entry 3.
		assertNotNull(ResponseDispatcher.getInstance().getResponseMap().get(3));
		assertEquals(1, ResponseDispatcher.getInstance().getSortedSeqs().size());
		assertEquals(3, ((Integer) ResponseDispatcher.getInstance().getSortedSeqs().get(0)).intValue());
		
		assertNotNull(ResponseDispatcher.getInstance().popResponse());
		
		assertEquals(0, ResponseDispatcher.getInstance().getSortedSeqs().size());
		assertEquals(0, ResponseDispatcher.getInstance().getResponseMap().size());
		
		// Popping sequence 3 empties both structures and moves the expected-next counter to 3 + 1
		// = 4.
		assertEquals(4, ResponseDispatcher.getInstance().getExpectNext().get());
		
	}
	
	public void testRepoll(){
		ResponseDispatcher.getInstance().reset();
		
		BLinkBaseResponse res_3 = generateResponse(3);
		ResponseDispatcher.getInstance().pushResponse(res_3);
		
		BLinkBaseResponse res_5 = generateResponse(5);
		ResponseDispatcher.getInstance().pushResponse(res_5);
		
		// Only 4 is missing between 3 and 5, so exactly one re-pull id, 4, is expected, with the
		// counter still waiting on 4.
		handler.postDelayed(
				new Runnable() {
					
					@Override
					public void run() {
						Assert.assertEquals(1, ResponseDispatcher.getInstance().getRePullingSeqIds().size());
						Assert.assertEquals(Integer.valueOf(4), ResponseDispatcher.getInstance().getRePullingSeqIds().get(0));
						Assert.assertEquals(4, ResponseDispatcher.getInstance().getExpectNext().get());
					}
				}, 
				
				6000);
		
	
	}
	
	public void testReset(){
		ResponseDispatcher.getInstance().reset();
		ResponseDispatcher.getInstance().setContinueDispatching(false);
		for (int i = 1; i < 10; ++i){
			BLinkBaseResponse res_i = generateResponse(i);
			ResponseDispatcher.getInstance().pushResponse(res_i);
		}
		
		for (int i = 0; i < 5; ++i){
			ResponseDispatcher.getInstance().popResponse();
		}
		
		ResponseDispatcher.getInstance().reset();
		assertEquals(0, ResponseDispatcher.getInstance().getSortedSeqs().size());
		assertEquals(0, ResponseDispatcher.getInstance().getResponseMap().size());
		// reset clears the five responses still queued (6 to 9 after popping 1 to 5) and returns
		// the counter to -1.
		assertEquals(-1, ResponseDispatcher.getInstance().getExpectNext().get());
		
	}

	public void testcheckAndIncrement(){
		ResponseDispatcher.getInstance().reset();
		ResponseDispatcher.getInstance().setContinueDispatching(false);
		for (int i = 1; i < 10; ++i){
			BLinkBaseResponse res_i = generateResponse(i);
			ResponseDispatcher.getInstance().pushResponse(res_i);
		}
		
		for (int i = 0; i < 5; ++i){
			ResponseDispatcher.getInstance().popResponse();
		}
		
		// Popping sequences 1 through 5 leaves the counter at 6.
		assertEquals(6, ResponseDispatcher.getInstance().getExpectNext().get());
		
		// Called with the value the counter currently holds, so it is expected to advance from 6
		// to 7.
		ResponseDispatcher.getInstance().checkAndIncrement(6);
		assertEquals(7, ResponseDispatcher.getInstance().getExpectNext().get());
	}
	
}
