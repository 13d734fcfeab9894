/*
 * Callback given to SystemConfigs.init; it receives a single true or false result.
 */
package com.quariren.business.interfaces;

public interface ISystemConfigCompleteListener {

	void initComplated(boolean success);
}
