package br.com.zentarel.framework.util;

import br.com.zentarel.framework.exception.SystemException;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.URL;
import java.net.URLConnection;
import java.util.Properties;

/**
 * Classe utilitária para operações com arquivos.
 */
public abstract class Arquivo {

   /**
    * Representa o separador de arquivos atual do sistema.
    */
   public static final String SEPARATOR = File.separator;

   /**
    * Representa o separador de arquivos das URLs. 
    */
   public static final String SEPARATOR_WEB = "/";
   
   /** PNG. */
   private static final String TIPO_HEXADECIMAL_PNG = "89 50 4E 47 0D 0A 1A 0A 00 00 00 0D 49 48 44 52";
   
   /** JPEG. */
   private static final String TIPO_HEXADECIMAL_JPG = "FF D8 FF";
   
   /** SWF. */
   private static final String TIPO_HEXADECIMAL_SWF = "43 57 53";
   
   /** FLV. */
   private static final String TIPO_HEXADECIMAL_FLV = "46 4C 56 01";
   
   /** MP3. */
   private static final String TIPO_HEXADECIMAL_MP3 = "FF FB";
   
   /** MP3 2. */
   private static final String TIPO_HEXADECIMAL_MP3_2 = "49 44 33 03";
   
   /** TIPO PNG. */
   public static final String TIPO_PNG = "png";
   
   /** TIPO JPG. */
   public static final String TIPO_JPG = "jpg";
   
   /** TIPO SWF. */
   public static final String TIPO_SWF = "swf";
   
   /** TIPO FLV. */
   public static final String TIPO_FLV = "flv";
   
   /** TIPO MP3. */
   public static final String TIPO_MP3 = "mp3";
   
   /**
    * Carrega um <code>Properties</code> através de um recurso de uma classe. 
    *  
    * @param classe Representa a classe base do recurso. Esta classe pode estar em qualquer 
    * parte do sistema. O local base do recurso é a raiz do pacote da classe. Se o caminho do recurso 
    * for algo como /propriedade/arquivo.properties, o recurso deve se encontrar na raiz do arquivo jar ou na raiz do 
    * source java da aplicação.
    * @param nomeArquivo Representa o nome do arquivo das propriedades.
    * @return Retorna um <code>Properties</code> de acordo com o recurso fornecido.
    * 
    * @throws SystemException Se não foi possível carregar o arquivo.
    */
   public static Properties carregarProperties(Class classe, String nomeArquivo) throws SystemException {
      return carregarProperties(classe.getResourceAsStream(nomeArquivo));
   }
   
   /**
    * Carrega um <code>Properties</code> através de um <code>java.io.InputStream</code>. 
    *  
    * @param stream Representa o <code>java.io.InputStream</code> que servirá para carregar o <code>Properties</code>;
    * é fechado após a leitura.
    * @return Retorna um <code>Properties</code> de acordo com o recurso fornecido.
    * 
    * @throws SystemException Se não foi possível carregar o arquivo.
    */
   public static Properties carregarProperties(InputStream stream) throws SystemException {
      try (InputStream entrada = stream) {
         Properties arquivoPropriedades = new Properties();
         arquivoPropriedades.load(entrada);
         return arquivoPropriedades;
      } catch (IOException e) {
         throw new SystemException("Não foi possível carregar o arquivo de propriedades.", e);
      }
   }
    
   /**
    * Converte um <code>InputStream</code> em uma <code>String</code>. O caractere de quebra de linha (/n) será
    * acatado como nova linha.
    * 
    * @param entradaDados Representa o <code>InputStream</code> para transformar em texto; é fechado após a leitura.
    * @param charSet Representa o charSet para realizar a leitura do arquivo. 
    * 
    * @return Retorna uma <code>String</code> representando o conteúdo do <code>InputStream</code>.
    * 
    * @throws SystemException
    */    
   public static String convertStreamToString(InputStream entradaDados, String charSet) throws SystemException {
      if (entradaDados == null) {
         return null;
      }
      
      try (BufferedReader reader = new BufferedReader(new InputStreamReader(entradaDados, charSet))) {
         StringBuffer texto = new StringBuffer();
         String line = null;
         while ((line = reader.readLine()) != null) {
             texto.append(line).append("\n");
         }
         return texto.toString();
      } catch (IOException e) {
         throw new SystemException("Erro ao ler a entrada de dados.", e);
      }
   }
   
   /**
    * Obtém a resposta de uma determinada URL. É similar à obtenção de um conteúdo através de 
    * <code>BufferedReader</code>.
    * 
    * @param url Representa a URL para obter o texto.
    * @return Retorna o texto (<code>String</code>) referente a URL fornecida.
    * 
    * @throws SystemException
    */
   public static String obterRespostaURL(String url) throws SystemException {
      return obterRespostaURL(url, null, null, null, null);
   }
   
   /**
    * Obtém a resposta de uma determinada URL. É similar à obtenção de um conteúdo através de 
    * <code>BufferedReader</code>.
    * 
    * @param url Representa a URL para obter o texto.
    * @param urlProxy Representa o endereço do servidor proxy para realizar o acesso.
    * @param porta Representa a porta do servidor proxy para realizar o acesso.
    * @param tipo Representa o tipo (HTTP, SOCKS, DIRECT).
    * @param charSet Representa a codificação utilizada (padão NULL), muito util para codificação de página (ISO-8859-1, UTF-8)  
    * @return Retorna o texto (<code>String</code>) referente a URL fornecida.
    * 
    * @throws SystemException
    */
   public static String obterRespostaURL(String url, String urlProxy, Integer porta, Proxy.Type tipo, String charSet) throws SystemException {
      if (url == null) {
         return null;
      }
      
      Proxy proxy = null;
      if (urlProxy != null) {
         proxy = new Proxy(tipo, new InetSocketAddress(urlProxy, porta));
      }
      
      try {
         URL objUrl = new URL(url);
         URLConnection conexaoUrl;
         if (proxy != null) {
            conexaoUrl = objUrl.openConnection(proxy);            
         } else {
            conexaoUrl = objUrl.openConnection();
         }
         conexaoUrl.connect();
         return convertStreamToString(conexaoUrl.getInputStream(), charSet == null? "UTF-8" : charSet);
      } catch (Throwable e) {
         throw new SystemException("Erro ao obter a resposta da URL fornecida.", e);
      }
   }
   
   /**
    * Cria uma hierarquia de diretorórios através do endereço fornecido.
    * 
    * @param endereco Representa o endereço da hierarquia.
    * @return Retorna <code>true</code> se a hierarquia foi criada ou já existe.
    */
   public static boolean criarDiretorios(String endereco) {
      return criarDiretorios(new File(endereco));
   }
    
   /**
    * Cria uma hierarquia de diretorórios através do endereço fornecido.
    * 
    * @param arquivo Representa o <code>File</code> da hierarquia.
    * @return Retorna <code>true</code> se a hierarquia foi criada ou já existe.
    */
   public static boolean criarDiretorios(File arquivo) {
      if (arquivo.exists()) {
         return true;
      }
      return arquivo.mkdirs();
   }
   
   /**
    * Obtém a extensão do formato do arquivo.
    * 
    * @param conteudoArquivo Representa o array de bytes do arquivo em questão.
    * @return Retorna a extensão do formato do arquivo.
    * 
    * @throws SystemException
    */
   public static String recuperarExtensaoArquivo(byte[] conteudoArquivo) throws SystemException {
      String strAux = null;
      String strHexadecimal;
      String strTemp;
      int r;
      
      try {
         strAux = new String(conteudoArquivo, "ISO-8859-1");
         strHexadecimal = "";
         r = 0;
      } catch (Throwable e) {
         throw new SystemException("Erro ao converter o array de bytes do arquivo.", e);
      }

      for (;r < 20 && r < strAux.length();r++) {
         strTemp = Integer.toHexString(strAux.charAt(r));
         strTemp = strTemp.toUpperCase();
         if (strTemp.length() == 1) {
            strTemp = "0" + strTemp;
         } else if (strTemp.length() == 4) {
            strTemp = strTemp.substring(0, 2) + " " + strTemp.substring(2); 
         }	
         strHexadecimal += strTemp + " ";
      }

      // Faz a comparação da string de acordo com os padrões que os arquivos possuem.		 	   		              				 
	  if (strHexadecimal.startsWith(TIPO_HEXADECIMAL_PNG)) {
	     return TIPO_PNG;
	  } else if (strHexadecimal.startsWith(TIPO_HEXADECIMAL_FLV)) {
	     return TIPO_FLV;
	  } else if (strHexadecimal.startsWith(TIPO_HEXADECIMAL_JPG)) {
	     return TIPO_JPG;
	  } else if (strHexadecimal.startsWith(TIPO_HEXADECIMAL_SWF)) {
	     return TIPO_SWF;
	  } else if (strHexadecimal.startsWith(TIPO_HEXADECIMAL_MP3) || strHexadecimal.startsWith(TIPO_HEXADECIMAL_MP3_2)) {
         return TIPO_MP3;
      }
	  
	  return null;
   }
   
   /**
    * Verifica se a extensão de um determinado arquivo pertence ao array de extensões fornecido.  
    * 
    * @param bteArquivo Representa o array de bytes do arquivo que será realizada a validação.
    * @param arrayTipos Representa o array de tipos que será realizada a comparação.
    * @return Retorna <code>true</code> se a extensão do arquivo corresponde à uma das extensões do array de tipos e
    * <code>false</code> no caso contrário. 
    * 
    * @throws SystemException
    */
   public static boolean validarExtensaoArquivo(byte[] bteArquivo, String[] arrayTipos) throws SystemException {
      String extensao = Arquivo.recuperarExtensaoArquivo(bteArquivo);
      if (extensao == null) {
         return false;
      }
      for (String tipo : arrayTipos) {
         if (extensao.equals(tipo)) {
            return true;
         }
      }
      return false;
   }
   
   /**
    * Recupera a extensão do arquivo fornecido.
    * 
    * @param nomeArquivo Representa o nome do arquivo.
    * @return Retorna a extensão do arquivo fornecido. 
    */
   public static String recuperarExtensaoArquivo(String nomeArquivo) {
      if (Util.notEmpty(nomeArquivo) && nomeArquivo.length() >= 3) {
         return nomeArquivo.substring(nomeArquivo.lastIndexOf('.') + 1);
      }      
      return nomeArquivo;
   }
   
}
