package br.com.zentarel.framework.exception;

/**
 * <b>Descrição:</b> esta classe representa uma exceção de negócio.
 * 
 * 
 * 
 */
public class BusinessException extends Exception
{
    private static final long serialVersionUID = -6860618978980163074L;
    /**
     * Null when the error is not tied to a specific field.
     */
    private String            nomeCampo;

    /**
     * Construtor com a exceção de origem
     * 
     * @param e
     */
    public BusinessException(Throwable e) {
        // Passing a null message means getMessage() returns null instead of the cause's
        // description.
        this(null, e);
    }

    /**
     * Construtor com a mensagem
     * 
     * @param msg
     */
    public BusinessException(String msg) {
        // The cast selects the (String, String) constructor. A bare null would make the call
        // ambiguous with (String, Throwable).
        this(msg, (String)null);
    }

    /**
     * Construtor com a mensagem e a exceção de origem
     * 
     * @param msg
     * @param e
     */
    public BusinessException(String msg, Throwable e) {
        this(msg, e, null);
    }

    /**
     * Construtor com a mensagem e o nome do campo que possuí problemas
     * 
     * @param msg
     * @param nomeCampo
     */
    public BusinessException(String msg, String nomeCampo) {
        this(msg, null, nomeCampo);
    }

    /**
     * Construtor com todos os campos possíveis
     * 
     * @param msg
     * @param e
     * @param nomeCampo
     */
    public BusinessException(String msg, Throwable e, String nomeCampo) {
        super(msg,e);
        this.setNomeCampo(nomeCampo);
    }

    /**
     * @return Retorna o objeto <code>nomeCampo</code>.
     */
    public String getNomeCampo() {
        return nomeCampo;
    }

    /**
     * @param nomeCampo
     *            O nomeCampo para definir.
     */
    public void setNomeCampo(String nomeCampo) {
        this.nomeCampo = nomeCampo;
    }
}
