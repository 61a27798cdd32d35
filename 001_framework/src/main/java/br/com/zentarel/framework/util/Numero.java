package br.com.zentarel.framework.util;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.regex.Pattern;

/**
 * Classe com utilitários para números.
 */
public class Numero {

   /**
    * Arredonda o valor fornecido para cima, com duas casas decimais.
    * Ex: o valor 4.201 será convertido para 4.21.
    *
    * @param valor Valor para o arredondamento.
    * @return O valor arredondado.
    */
   public static double teto(double valor){
       return teto(valor,2);
   }

   /**
    * Arredonda o valor fornecido para cima, com o número de casas decimais informado.
    *
    * @param valor Valor para o arredondamento.
    * @param casasDecimais Representa a normalização das casas decimais.
    * @return O valor arredondado.
    */
   public static double teto(double valor, int casasDecimais){
       double p = Math.pow(10D, casasDecimais);
       valor = BigDecimal.valueOf(valor).multiply(BigDecimal.valueOf(p)).doubleValue();
       return Math.ceil(valor) / p;
   }

   /**
    * Arredonda o valor fornecido para baixo, com duas casas decimais.
    *
    * @param valor Valor para o arredondamento.
    * @return O valor arredondado.
    */
   public static double piso(double valor){
       return piso(valor, 2);
   }

   /**
    * Arredonda o valor fornecido para baixo, com o número de casas decimais informado.
    *
    * @param valor Valor para o arredondamento.
    * @param casasDecimais Representa a normalização das casas decimais.
    * @return O valor arredondado.
    */
   public static double piso(double valor, int casasDecimais){
       double p = Math.pow(10D, casasDecimais);
       valor = BigDecimal.valueOf(valor).multiply(BigDecimal.valueOf(p)).doubleValue();
       return Math.floor(valor) / p;
   }

   /**
    * Arredonda um <code>BigDecimal</code> para um valor do tipo <code>BigDecimal</code>.
    *
    * @param valor Um <code>BigDecimal</code>.
    * @return Um <code>BigDecimal</code> com o valor arredondado.
    */
   public static BigDecimal arredondar(BigDecimal valor){
       return arredondar(valor, 2);
   }

   /**
    * Arredonda um <code>BigDecimal</code> para um valor do tipo <code>BigDecimal</code>.
    *
    * @param valor Um <code>BigDecimal</code>.
    * @param casasDecimais Representa a normalização das casas decimais.
    * @return Um <code>BigDecimal</code> com o valor arredondado.
    */    
   public static BigDecimal arredondar(BigDecimal valor, int casasDecimais){
       return new BigDecimal(String.valueOf(arredondar(valor.doubleValue(), casasDecimais)));
   }

   /**
    * Arredonda um <code>Double</code> para um valor do tipo <code>Double</code>.
    *
    * @param valor Um <code>Double</code>.
    * @return Um <code>Double</code> com o valor arredondado.
    */
   public static double arredondar(double valor){
       return arredondar(valor, 2);
   }

   /**
    * Arredonda um <code>Double</code> para um valor do tipo <code>Double</code>.
    *
    * @param valor Um <code>Double</code>.
    * @param casasDecimais Representa a normalização das casas decimais.
    * @return Um <code>Double</code> com o valor arredondado.
    */    
   public static double arredondar(double valor, int casasDecimais){
       double p = Math.pow(10D, casasDecimais);
       return Math.round(BigDecimal.valueOf(valor).multiply(BigDecimal.valueOf(p)).doubleValue()) / p;
   }

   /**
    * Insere zeros a esquerda em um determinado número.
    *
    * @param numero Número no formato <code>java.lang.String</code> a ser preenchido com zeros à esquerda.
    * @param tamanhoNumero Comprimento total da string.
    * @return Uma string contendo o valor da <code>String</code> com zeros à esquerda.
    */
   public static String inserirZerosEsquerda(String numero, int tamanhoNumero){
       while (numero.length() < tamanhoNumero) {
          numero = "0" + numero;      
       }
       return numero;
   }

   /**
    * Insere zeros a esquerda em um determinado número.
    *
    * @param numero Número no formato <code>java.lang.Integer</code> a ser preenchido com zeros à esquerda.
    * @param tamanhoNumero Comprimento total da string.
    * @return Uma string contendo o valor do <code>Integer</code> com zeros à esquerda.
    */
   public static String inserirZerosEsquerda(Integer numero, int tamanhoNumero) {
      String nr = numero.toString();
      while (nr.length() < tamanhoNumero) {
          nr = "0" + nr;
      }
       return nr;
   }

   /**
    * Remove formatadores do número passado, por exemplo:
    * 4.202,00 para 420200
    *
    * @param numero Número a ser retirado os formatadores.
    * @return O número sem formatadores.
    */
   public static long removerFormatadores(String numero) {
      if (numero != null) {
         numero = numero.replaceAll(Pattern.quote("."), "");
         numero = numero.replaceAll(Pattern.quote(","), "");
      }
      return Long.parseLong(numero);
   }  

   /**
    * Remove formatadores do número passado, completando duas casas decimais, por exemplo:
    * 4202.0 para 420200
    *
    * @param numero Número a ser retirado os formatadores.
    * @return O número sem formatadores.
    */
   public static long removerFormatadores(Double numero) {
      String str = "0";
      if (numero != null) {
         // Plain notation with exactly two decimals, rounded (String.valueOf would give 1.0E7 or 4.255)
         str = BigDecimal.valueOf(numero.doubleValue()).setScale(2, RoundingMode.HALF_UP).toPlainString(); 
      }

      return removerFormatadores(str);
   }  

}
