package br.com.zentarel.framework.exception;

import br.com.zentarel.framework.util.Log;

/**
 * <b>Descrição:</b> esta classe representa uma exceção de sistema.
 * 
 * 
 * 
 */
public class SystemException extends Throwable
{
	/**
	 * Extends Throwable directly, so catch (Exception) blocks do not catch it.
	 */
	private static final long serialVersionUID  = 7985287469847897822L;
	/**
	 * Field initializers run after super(...), so the log is ready inside each constructor body.
	 */
	private Log               log               = new Log(getClass());
	
	/**
	 * Construtor padrão
	 * 
	 * @param e
	 */
	public SystemException( Throwable e )
	{
		// Every construction is logged at error level, even if the instance is never thrown.
		super( e );
		log.error( e );
	}
	
	/**
	 * Construtor com a mensagem
	 * 
	 * @param msg
	 */
	public SystemException( String msg )
	{
		super( msg );
		log.error( msg, null );
	}
	
	/**
	 * Construtor com a mensagem e a exceção
	 * 
	 * @param msg
	 * @param e
	 */
	public SystemException( String msg, Throwable e )
	{
		super( msg, e );
		log.error( msg, e );
	}
	
}
