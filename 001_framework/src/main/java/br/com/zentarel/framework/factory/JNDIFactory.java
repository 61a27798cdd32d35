package br.com.zentarel.framework.factory;

import br.com.zentarel.framework.exception.SystemException;

import java.util.Properties;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NamingException;

/**
 * <b>Descrição:</b> esta classe representa localizar os objetos externos de uma aplicação.
 * 
 * 
 */
public final class JNDIFactory extends AbstractFactory
{
	private Context context;
	
	/**
	 * Construtor da classe
	 * 
	 * @param propriedades
	 * @throws SystemException
	 */
	public JNDIFactory( Properties propriedades ) throws SystemException
	{
		// Any failure creating the context is wrapped in SystemException, which logs it on
		// construction.
		try {
			context = new InitialContext(propriedades);
		} catch (Exception e) {
			throw new SystemException(e);
		}
	}
	
	/* (non-Javadoc)
     * @see br.com.zentarel.framework.factory.AbstractFactory#getResource(java.lang.String)
     */
	public Object getResource( String recurso ) throws SystemException
	{
		try
		{
			return context.lookup( recurso );
		}
		catch( NamingException e )
		{
			// Includes the requested name so the failed lookup can be identified in the log.
			throw new SystemException( "Ocorreu um erro ao tentar localizar o objeto " + recurso + " no servidor.",
							e );
		}
	}
}
