/*
 * Records the outcome of a card-based open attempt: the card object, whether it opened, a refusal
 * type code, and an optional room number, card id and stored card number. Four constructors cover
 * growing subsets of these fields. Any field a constructor skips keeps its default (null or 0)
 * until a setter fills it. startTime is never set by any constructor, so a caller that needs it
 * must call setStartTime, and toString prints every field with the two strings quoted.
 */
package com.zallario.commonlib.message;

import com.zallario.commonlib.bean.door.OpenCardInfo;

public class ToMainServerOpenDoor {
	private OpenCardInfo mCard ;
	private boolean open ; 

	private String roomnum;
	/**
	 * The explicit 0 matches the default, and the first two constructors leave it at this value.
	 */
	private long cardId = 0;
	private long startTime ;
	private int typeRefuse;
	private String cardNumDb;

	/**
	 * Leaves roomnum and cardNumDb null and cardId and startTime at 0.
	 */
	public ToMainServerOpenDoor(OpenCardInfo card, boolean open, int typeRefuse) {
		this.mCard = card;
		this.open = open;
		this.typeRefuse = typeRefuse;
	}

	public ToMainServerOpenDoor(OpenCardInfo card, boolean open, int typeRefuse, String roomnum) {
		this.mCard = card;
		this.open = open;
		this.typeRefuse = typeRefuse;
		this.roomnum = roomnum;
	}

	/**
	 * The parameter order differs from the previous constructor: roomnum comes before cardId and
	 * typeRefuse.
	 */
	public ToMainServerOpenDoor(OpenCardInfo mCard, boolean open, String roomnum, long cardId, int typeRefuse) {
		this.mCard = mCard;
		this.open = open;
		this.roomnum = roomnum;
		this.cardId = cardId;
		this.typeRefuse = typeRefuse;
	}

	/**
	 * Same as the previous constructor plus cardNumDb, and the only constructor that sets every
	 * field except startTime.
	 */
	public ToMainServerOpenDoor(OpenCardInfo mCard, boolean open, String roomnum, long cardId, int typeRefuse, String cardNumDb) {
		this.mCard = mCard;
		this.open = open;
		this.roomnum = roomnum;
		this.cardId = cardId;
		this.typeRefuse = typeRefuse;
		this.cardNumDb = cardNumDb;
	}

	public long getStartTime() {
		return startTime;
	}

	public void setStartTime(long startTime) {
		this.startTime = startTime;
	}

	public long getCardId() {
		return cardId;
	}

	public void setCardId(long cardId) {
		this.cardId = cardId;
	}

	public int getTypeRefuse() {
		return typeRefuse;
	}

	public void setTypeRefuse(int typeRefuse) {
		this.typeRefuse = typeRefuse;
	}

	public OpenCardInfo getmCard() {
		return mCard;
	}

	public void setmCard(OpenCardInfo mCard) {
		this.mCard = mCard;
	}

	public boolean isOpen() {
		return open;
	}

	public void setOpen(boolean open) {
		this.open = open;
	}

	public String getRoomnum() {
		return roomnum;
	}

	public void setRoomnum(String roomnum) {
		this.roomnum = roomnum;
	}

	public String getCardNumDb() {
		return cardNumDb;
	}

	public void setCardNumDb(String cardNumDb) {
		this.cardNumDb = cardNumDb;
	}

	@Override
	public String toString() {
		return "ToMainServerOpenDoor{" +
				"mCard=" + mCard +
				", open=" + open +
				", roomnum='" + roomnum + '\'' +
				", cardId=" + cardId +
				", startTime=" + startTime +
				", typeRefuse=" + typeRefuse +
				", cardNumDb='" + cardNumDb + '\'' +
				'}';
	}
}
