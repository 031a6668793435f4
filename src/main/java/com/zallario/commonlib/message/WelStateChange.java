/*
 * Carries three independent boolean flags for the word, mp3 and prompt items. The single
 * constructor takes all three in that order, and each flag has its own setter. There is no
 * no-argument constructor and no toString, so all three flags must be given at creation.
 */
package com.zallario.commonlib.message;

public class WelStateChange {

	
	private boolean changeWord;
	private boolean changeMp3;
	private boolean changePromt;
		public boolean isChangeWord() {
		return changeWord;
	}
	public void setChangeWord(boolean changeWord) {
		this.changeWord = changeWord;
	}
	public boolean isChangeMp3() {
		return changeMp3;
	}
	public void setChangeMp3(boolean changeMp3) {
		this.changeMp3 = changeMp3;
	}
	public boolean isChangePromt() {
		return changePromt;
	}
	public void setChangePromt(boolean changePromt) {
		this.changePromt = changePromt;
	}
	/**
	 * The argument order is word, mp3, prompt. Because all three are booleans, swapping two of
	 * them still compiles without complaint.
	 */
	public WelStateChange(boolean changeWord,boolean changeMp3,boolean changePromt) {
		this.changeWord = changeWord;
		this.changeMp3 = changeMp3;
		this.changePromt = changePromt;
	}	
}
