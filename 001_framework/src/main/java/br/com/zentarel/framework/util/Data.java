package br.com.zentarel.framework.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

/**
 * Métodos estáticos e utilitários para manipulação de datas.
 */
public class Data {
   
   /** Máscara padrão das datas. */
   public static final String MASCARA_PADRAO = "dd/MM/yyyy";
   /** Máscara padrão das datas. */
   public static final String DATA_PADRAO = "dd/MM/yyyy";
   
   public static final String DATA_HORA_PADRAO = "dd/MM/yyyy HH:mm:ss";

   private static String[] meses = new String[]{"Janeiro", "Fevereiro", "Março", 
      "Abril", "Maio", "Junho", "Julho", "Agosto", "Setembro", 
      "Outubro", "Novembro", "Dezembro"};

   /**
    * Realiza a comparação de duas datas.
    *
    * @param dateFirst
    * @param dateSecond
    * @return Retorna <code>0</code> se as duas datas são iguais<br>
    * <code>1</code> se a primeira data é maior que a segunda<br>
    * <code>2</code> se a segunda é maior que a primeira
    */
   public static int compararDatas(Date dateFirst, Date dateSecond) {
      if (dateFirst != null) {
         if (dateFirst.equals(dateSecond)) {
            return 0;
         } else {
            if (dateSecond == null || dateFirst.after(dateSecond)) {
               return 1;
            } else {
               return 2;
            }
         }
      } else {
         if (dateSecond != null) {
            return 2;
         } else {
            return 0;
         }
      }
   }

   /**
    * Representa as partes da data
    */
   public enum DATA {
      
      /** DIA. */
      DIA, 
      
      /** MES. */
      MES, 
      
      /** ANO. */
      ANO
      
   };

   /**
    * Retorna uma parte da data de acordo com o parâmetro.
    *
    * @param date
    * @param data
    * @return
    */
   public static int pegarParteData(Date date, Data.DATA data) {
      Calendar c = Calendar.getInstance();
      c.setTime(date);

      int retorno = 0;
      if (data.equals(Data.DATA.ANO)) {
         retorno = c.get(Calendar.YEAR);
      }
      if (data.equals(Data.DATA.MES)) {
         retorno = c.get(Calendar.MONTH) + 1;
      }
      if (data.equals(Data.DATA.DIA)) {
         retorno = c.get(Calendar.DATE);
      }

      return retorno;
   }   
   
   /**
    * Converte para <code>java.sql.Date</code> uma data no padrão brasileiro.
    *
    * @param data Uma <code>String</code> que representa a data no formato brasileiro
    * @return
    */
   public static java.sql.Date converterDataSql(String data){
      Date dataConvertida = Data.converterData(data, DATA_PADRAO);
      return dataConvertida == null ? null : new java.sql.Date(dataConvertida.getTime());
   }   
   
   /**
    * Converte para <code>java.sql.Date</code> um <code>java.util.Date</code>.
    *
    * @param data Um <code>java.util.Date</code> que será convertido para  <code>java.sql.Date</code>.
    * @return
    */
   public static java.sql.Date converterDataSql(Date data){
      return new java.sql.Date(data.getTime());
   }   
   
   /**
    * Converte para <code>java.util.Date</code> uma data no padrão brasileiro.
    * 
    * @param data Uma <code>String</code> que representa a data no formato brasileiro
    * @return Retorna o objeto do tipo <code>Date</code> de acordo com o parâmetro fornecido
    */
   public static Date converterData(String data) {
      return converterData(data, DATA_PADRAO);
   }
   
   /**
    * Converte para <code>java.util.Date</code> uma data no padrão brasileiro.
    * 
    * @param data Uma <code>String</code> que representa a data no formato brasileiro
    * @param mascara Máscara da data.
    * @return Retorna o objeto do tipo <code>Date</code> de acordo com o parâmetro fornecido
    */
   public static Date converterData(String data, String mascara) {
      try {         
         return new SimpleDateFormat(mascara).parse(data);
      } catch(ParseException e) {
         return null;
      }
   }   
   
   /**
    * Converte para <code>java.util.Date</code> uma data no padrão brasileiro.
    * 
    * @param data Uma <code>String</code> que representa a data no formato brasileiro
    * @return Retorna o objeto do tipo <code>Date</code> de acordo com o parâmetro fornecido
    */
   public static Date converter(String data, String mascara) {
      Date date = null;
      SimpleDateFormat sd = new SimpleDateFormat(mascara);
      try {
         date = sd.parse(data);
      } catch(ParseException e) {
         System.out.println("Não e possível converter a data."+e.getMessage());
      }
        
      return date;
   }
   
   /**
    * Formata um objeto do tipo <code>Date</code> de acordo com a máscara padrão.
    * 
    * @param date Data a ser formatada.
    * @return Retorna os dígitos no mês e no ano, formatados com zeros a
    * esquerda. Ex: 01/06/2008.
    */
    public static String formatar(Date date) {
       return formatar(date,MASCARA_PADRAO);
    }
    
    /**
     * Formata um objeto do tipo <code>Date</code> de acordo com a máscara fornecida.
     * 
     * @param date Data a ser formatada.
     * @param mask Máscara da data.
     * @return Retorna a data formatada, ou uma <code>String</code> vazia se a data for <code>null</code>.
     */
    public static String formatar(Date date, String mask) {
       if(date == null){
          return "";
       }
       
       SimpleDateFormat dateFormat = new SimpleDateFormat(mask);
       return dateFormat.format(date);
    }    
    
    /**
     * Realiza a conversão de uma <code>String</code> para <code>Date</code> através da máscara padrão.
     * 
     * @param data Representa os dígitos da data.
     * @return <code>Date</code> representativo da data para o objeto fornecido.
     */
    public static Date toDate(String data) {
       return toDate(data, MASCARA_PADRAO);
    }
    
   /**
   * Realiza a conversão de uma <code>String</code> para <code>Date</code> através da máscara fornecida.
   * 
   * @param data Representa os dígitos da data.
   * @param mask Máscara da data.
   * @return <code>Date</code> representativo da data para o objeto fornecido.
   */
   public static Date toDate(String data, String mask) {
      if (data == null || mask == null) {
         return null;
      }
            
      try {
         return new SimpleDateFormat(mask).parse(data);
      } catch (ParseException e) {
         return null;
      }
   }   
   
   /**
    * Obtém o nome de um determinado mês. O primeiro mês inicia-se 0.
    * 
    * @param mes Representa o índice do mês para a representação.
    * @return O nome do mês fornecido.
    */
   public static String getNomeMes(Integer mes) {
      if (mes == null) {
         return null;
      }
      
      return meses[mes];
   }
   
   /**
    * Adiciona um número inteiro de dias a uma data fornecida.
    * 
    * @param data Data a ser processada.
    * @param numeroDias Número inteiro de dias para somar.
    * @return A data modificada.
    */
   public static Date adicionar(Date data, int numeroDias) {
      Calendar cal = Calendar.getInstance();
      cal.setTime(data);
      cal.add(Calendar.DATE, numeroDias);
      return cal.getTime();
   }
      
   /**
    * Adiciona um número inteiro de segundos a uma data fornecida.
    * 
    * @param data Data a ser processada.
    * @param qtde Número inteiro de segundos para somar.
    * @return A data modificada.
    */
   public static Date adicionarSegundos(Date data, Integer qtde) {
      Calendar cal = Calendar.getInstance();
      cal.setTime(data);
      cal.add(Calendar.SECOND, qtde);
      return cal.getTime();
   }
   
   /**
    * Obtém a parte do ano através do objeto informado.
    * 
    * @param data Representa a data para obter a parte especificada.
    * @return Valor para a parte do <code>java.util.Calendar</code> para o objeto fornecido.
    */
   public static Integer obterParteAno(Date data) {
      Calendar cal = Calendar.getInstance();
      cal.setTime(data);
      return cal.get(Calendar.YEAR);
   }
   
   /**
    * Obtém a parte do mês através do objeto informado.
    * 
    * @param data Representa a data para obter a parte especificada.
    * @return Valor para a parte do <code>java.util.Calendar</code> para o objeto fornecido.
    */
   public static Integer obterParteMes(Date data) {
      Calendar cal = Calendar.getInstance();
      cal.setTime(data);
      return cal.get(Calendar.MONTH);
   }
   
   /**
    * Obtém a parte do dia através do objeto informado.
    * 
    * @param data Representa a data para obter a parte especificada.
    * @return Valor para a parte do <code>java.util.Calendar</code> para o objeto fornecido.
    */
   public static Integer obterParteDia(Date data) {
      Calendar cal = Calendar.getInstance();
      cal.setTime(data);
      return cal.get(Calendar.DATE);
   }
   
   /**
    * Obtém a parte da hora através do objeto informado.
    * 
    * @param data Representa a data para obter a parte especificada.
    * @return Valor para a parte do <code>java.util.Calendar</code> para o objeto fornecido.
    */
   public static Integer obterParteHora(Date data) {
      Calendar cal = Calendar.getInstance();
      cal.setTime(data);
      return cal.get(Calendar.HOUR_OF_DAY);
   }

   /**
    * Obtém a parte do minuto através do objeto informado.
    * 
    * @param data Representa a data para obter a parte especificada.
    * @return Valor para a parte do <code>java.util.Calendar</code> para o objeto fornecido.
    */
   public static Integer obterParteMinuto(Date data) {
      Calendar cal = Calendar.getInstance();
      cal.setTime(data);
      return cal.get(Calendar.MINUTE);
   }
   
   /**
    * Obtém a parte do segundo através do objeto informado.
    * 
    * @param data Representa a data para obter a parte especificada.
    * @return Valor para a parte do <code>java.util.Calendar</code> para o objeto fornecido.
    */
   public static Integer obterParteSegundo(Date data) {
      Calendar cal = Calendar.getInstance();
      cal.setTime(data);
      return cal.get(Calendar.SECOND);
   }
   
   /**
    * Corrige uma data que possa estar no horário de verão, ou seja, a hora não existe.
    * @param data a ser processada
    *
    * @return <code>Date</code> não nula para um objeto <code>Date</code> não nulo e <code>null</code> ao contrário.
    */
   public static Date corrigirDataHorarioVerao(Date data) {
      if (data == null) {
         return null;
      }
      
      GregorianCalendar cal = new GregorianCalendar();
      cal.setTime(data);      
      int hora = cal.get(Calendar.HOUR_OF_DAY);
      
      if (hora != 0) {
         cal.add(Calendar.HOUR, hora == 23? 1 : -1);
         return cal.getTime();
      }
      
      return data;
   }

}
