/*
 * Supplies a MasstonRunnable so RunnerUtil can schedule it.
 */
package vk.com.masston.MGiver.types;

public interface IRunnable {

	public MasstonRunnable getRunnable();
	
}
