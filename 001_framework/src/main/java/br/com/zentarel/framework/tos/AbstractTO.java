package br.com.zentarel.framework.tos;

import java.io.Serializable;

/**
 * <b>Descrição:</b> esta classe representa pode ser herdada quando houver a necessidade de
 * transportar informações através das camadas de uma aplicação.
 * 
 * 
 */
public class AbstractTO implements Serializable {

	/**
	 * Fixed so serialized instances stay readable after recompilation. Changing it breaks reading
	 * previously written data.
	 */
	private static final long serialVersionUID = 6003983897539480684L;
	
}
