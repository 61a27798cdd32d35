package br.com.zentarel.framework.util;

import br.com.zentarel.framework.exception.SystemException;

import org.apache.log4j.Logger;

/**
 * Wrapper para logger.
 */
public class Log {
   
   /** Logger responsável por realizar a mensagem. */
   private Logger logger;
   
   /**
    * Cria uma instância desta classe.
    * 
    * @param classe Representa a classe para mapear o log.
    */
   public Log(Class classe) {
      this(Logger.getLogger(classe));
   }
   
   /**
    * Cria uma instância desta classe.
    * 
    * @param logger Representa o objeto logger referente a este log.
    */
   public Log(Logger logger) {
      this.logger = logger;
   }
   
   /**
    * Exibe uma mensagem de erro.
    * 
    * @param throwable Representa o erro para exibição.
    */
   public void error(Throwable throwable) {
      error(null, throwable);
   }
   
   /**
    * Exibe uma mensagem de erro. Somente erros do tipo <code>SystemException</code> são exibidos.
    * 
    * @param msg Representa a mensagem personalizada para a stack de erros.
    * @param throwable Representa o erro para exibição.
    */
   public void error(String msg, Throwable throwable) {
      if (logger != null && throwable instanceof SystemException) {
         throwable.printStackTrace();
         logger.error(msg, throwable);
      }
   }
}
