/*
 * A Runnable that holds the plugin; run does nothing, so subclasses override it.
 */
package vk.com.masston.MGiver.types;

import vk.com.masston.MGiver.Main;

public class MasstonRunnable implements Runnable {

	public Main main;
	
	public MasstonRunnable(Main main) {
		this.main = main;
	}
	
	@Override
	public void run() {
	
	}
	
}
