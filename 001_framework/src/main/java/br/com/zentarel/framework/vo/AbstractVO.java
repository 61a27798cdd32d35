/*
 * Serializable abstract base class that requires every subclass to return a key object from getPk.
 */
package br.com.zentarel.framework.vo;

import java.io.Serializable;

public abstract class AbstractVO implements Serializable {

	private static final long serialVersionUID = 7112596415844545571L;

	public AbstractVO() {
		super();
	}

	public abstract Object getPk();

}
