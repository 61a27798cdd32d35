package br.com.zentarel.framework.util;

import br.com.zentarel.framework.exception.SystemException;

import java.util.Hashtable;

import javax.naming.NamingEnumeration;
import javax.naming.NamingException;
import javax.naming.directory.SearchControls;
import javax.naming.directory.SearchResult;
import javax.naming.ldap.InitialLdapContext;
import javax.naming.ldap.LdapContext;

/**
 * Utilitário para as operações de LDAP (Lightweight Directory Access Protocol - Protocolo Leve de Acesso a Diretório).
 * 
 */
public class LDAPUtil {

   /** Endereço LDAP para realizar as consultas (propriedade do sistema <code>ldap.url</code>); a conexão é sempre SSL. */ 
   private static String URL_LDAP = System.getProperty("ldap.url", "ldaps://ldap.empresa.example:636");
   
   /** Base para construir as buscas LDAP. */
   private static String BASE_SISTEMA_LDAP = "DC=empresa,DC=example";
   
   /** Domínio padrão para realizar as consultas no LDAP.*/
   private static String DOMINIO_USUARIO_SISTEMA = "empresa";
   
   /** Usuário para realizar as consultas dados do servidor. */
   private static String USUARIO_SISTEMA = "srv.integracao";
   
   /** Senha para realizar as consultas dados do servidor. */
   private static String SENHA_SISTEMA = "<SENHA_SISTEMA>";
   
   /**
    * Valida se o usuário fornecido faz parte do grupo especificado.
    * 
    * @param grupo Representa o grupo para verificar.
    * @param usuario Representa o usuário para identificar.
    * 
    * @return Retorna <code>true</code> se o grupo possuir aquele usuário e <code>false</code> no caso contrário.
    * @throws SystemException 
    */
   public static boolean validarUsuarioGrupo(String grupo, String usuario) throws SystemException {
      LdapContext ctx = null;
      try {         
         ctx = iniciarContexto(DOMINIO_USUARIO_SISTEMA, USUARIO_SISTEMA, SENHA_SISTEMA);
         SearchControls ctls = new SearchControls();
         ctls.setSearchScope(SearchControls.SUBTREE_SCOPE);
         ctls.setReturningAttributes(new String[]{"distinguishedName"});

         String dNGrupo = null;
         NamingEnumeration<SearchResult> answer = ctx.search(BASE_SISTEMA_LDAP, "(&(objectClass=group)(samAccountName:=" + escaparFiltro(grupo) + "))", ctls);
         if (answer.hasMoreElements()) {
            dNGrupo = answer.next().getAttributes().get("distinguishedName").toString();
            dNGrupo = dNGrupo == null? dNGrupo : dNGrupo.replaceAll("distinguishedName: ","");
         }

         if (dNGrupo == null) {
            return false;
         }
         
         answer = ctx.search(BASE_SISTEMA_LDAP,"(&(objectClass=user)(samAccountName:=" + escaparFiltro(usuario) + ")(memberOf~=" + escaparFiltro(dNGrupo) + "))",ctls);
         return answer.hasMoreElements();
      } catch (Throwable e) {
         if (!(e instanceof SystemException)) {
            throw new SystemException("Não foi possível validar o usuário.", e);
         } else {
            throw (SystemException) e;
         }
      } finally {
         try {
            if (ctx != null) {
               ctx.close();
            }
         } catch (NamingException e) {
            throw new SystemException("Não foi possível validar o usuário.", e);
         }
      }
   }
   
   /**
    * Valida o usuário em questão para o LDAP.
    * 
    * @param ctx Representa o objeto de contexto LDAP. Se <code>null</code>, será criado um novo contexto.
    * @param dominio Representa o domínio para o usuário (subordinado).
    * @param usuario Representa o usuário para executar a validação.
    * @param senha Representa a senha para executar a validação.
    * 
    * @throws SystemException 
    */
   private static boolean validarUsuario(LdapContext ctx, String dominio, String usuario, String senha) throws SystemException {
      if (senha == null || senha.length() == 0) {
         return false;
      }
      if (ctx == null) {
         ctx = iniciarContexto(null, null, null);
      }
      try {
         ctx.addToEnvironment(javax.naming.Context.SECURITY_PRINCIPAL, (dominio != null ? dominio + "\\" : "" ) + usuario);
         ctx.addToEnvironment(javax.naming.Context.SECURITY_CREDENTIALS, senha);
         ctx.reconnect(null);
      } catch (Throwable e) {
         return false;
      }
      
      return true;
   }
   
   /**
    * Valida o usuário em questão para o LDAP.
    *    
    * @param dominio Representa o domínio para o usuário (subordinado).
    * @param usuario Representa o usuário para executar a validação.
    * @param senha Representa a senha para executar a validação.
    * 
    * @throws SystemException 
    */
   public static boolean validarUsuario(String dominio, String usuario, String senha) throws SystemException {
      LdapContext ctx = iniciarContexto(null, null, null);
      try {
         return validarUsuario(ctx, dominio, usuario, senha);
      } finally {
         try {
            ctx.close();
         } catch (NamingException e) {
            throw new SystemException("Não foi possível validar o usuário.", e);
         }
      }
   }
   
   /**
    * Valida um usuário no domínio do servidor.
    * 
    * @param usuario Representa a conta de usuário no servidor LDAP.
    * @throws SystemException 
    */
   public static boolean validarUsuario(String usuario) throws SystemException {
      LdapContext ctx = null;
      try {     
         ctx = iniciarContexto(DOMINIO_USUARIO_SISTEMA, USUARIO_SISTEMA, SENHA_SISTEMA);
         SearchControls ctls = new SearchControls();
         ctls.setSearchScope(SearchControls.SUBTREE_SCOPE);
         ctls.setReturningAttributes(new String[]{"distinguishedName"});

         NamingEnumeration<SearchResult> answer = ctx.search(BASE_SISTEMA_LDAP, "(&(objectClass=user)(samAccountName:=" + escaparFiltro(usuario) + "))", ctls);
         return answer.hasMoreElements();
      } catch (Throwable e) {
         if (!(e instanceof SystemException)) {
            throw new SystemException("Não foi possível validar o usuário.", e);
         } else {
            throw (SystemException) e;
         }
      } finally {
         try {
            if (ctx != null) {
               ctx.close();
            }
         } catch (NamingException e) {
            throw new SystemException("Não foi possível validar o usuário.", e);
         }
      }
   }
   
   /**
    * Escapa os caracteres especiais de um valor usado em um filtro LDAP (RFC 4515).
    * 
    * @param valor Representa o valor para escapar.
    * @return Retorna o valor escapado, ou <code>null</code> se o valor for <code>null</code>.
    */
   private static String escaparFiltro(String valor) {
      if (valor == null) {
         return null;
      }
      StringBuilder sb = new StringBuilder();
      for (char c : valor.toCharArray()) {
         switch (c) {
            case '\\':
               sb.append("\\5c");
               break;
            case '*':
               sb.append("\\2a");
               break;
            case '(':
               sb.append("\\28");
               break;
            case ')':
               sb.append("\\29");
               break;
            case '\0':
               sb.append("\\00");
               break;
            default:
               sb.append(c);
         }
      }
      return sb.toString();
   }
   
   /**
    * Inicia um contexto LDAP pela URL LDAP fornecida.
    * 
    * @param dominio Representa o domínio para o usuário (subordinado).
    * @param usuario Representa o usuario para validação.
    * @param senha Representa a senha para validação.
    * @return Retorna um contexto LDAP para o endereço em questão. É importante fechar a conexão após operar
    * o contexto.
    * 
    * @throws SystemException 
    */
   public static LdapContext iniciarContexto(String dominio, String usuario, String senha) throws SystemException {
      Hashtable<Object, Object> env = new Hashtable<Object, Object>(2);
      env.put(javax.naming.Context.INITIAL_CONTEXT_FACTORY,"com.sun.jndi.ldap.LdapCtxFactory");
      env.put(javax.naming.Context.PROVIDER_URL, URL_LDAP);
      // The password goes in the bind: never over an unencrypted connection
      env.put(javax.naming.Context.SECURITY_PROTOCOL, "ssl");
      LdapContext ctx = null;
      try {
         ctx = new InitialLdapContext(env, null);
      } catch (NamingException e) {
         throw new SystemException("Não foi possível obter um contexto LDAP.", e);
      }
      if (Util.notEmpty(usuario) && Util.notEmpty(senha) && !validarUsuario(ctx, dominio, usuario, senha)) {
         try {
            ctx.close();
         } catch (NamingException e) {
            // the failed bind is the error to report
         }
         throw new SystemException("Não foi possível autenticar o usuário " + usuario + " no LDAP.");
      }
      return ctx;
   }
   
}
