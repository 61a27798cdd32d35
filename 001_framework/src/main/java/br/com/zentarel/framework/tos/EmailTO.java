package br.com.zentarel.framework.tos;

import br.com.zentarel.framework.global.Dominio;

import java.util.ArrayList;
import java.util.List;

/**
 * <b>Descrição:</b> esta classe representa o corpo de envio/recebimento de um e-mail.
 *
 *
 */
public class EmailTO {

	private String remetente;
	private List<String> listaDestinatario;
	private String assunto;
	private String conteudo;
	private FormatoEmail formato;
	
	// Anexo
	private byte[] anexo;
	private Dominio.TipoConteudoWeb tipoConteudoWeb;
	private String nomeAnexo;

	/**
	 * Enumeração dos tipos de formato do e-mail.
	 */
	public enum FormatoEmail{
		/**
		 * Each constant carries a code and the MIME type of the body.
		 */
		TXT("0","text/plain"),
		HTML("1","text/html")
		;

		private String codigo;
		private String conteudo;

		FormatoEmail(String codigo,String conteudo)
		{
			this.setCodigo(codigo);
			this.setConteudo(conteudo);
		}

		public String getCodigo() {
			return codigo;
		}
		/**
		 * Setters on an enum constant change state shared by every user of that constant in the
		 * JVM.
		 */
		public void setCodigo(String codigo) {
			this.codigo = codigo;
		}
		public String getConteudo() {
			return conteudo;
		}
		public void setConteudo(String conteudo) {
			this.conteudo = conteudo;
		}
	}

	/**
	 * @return Retorna o atributo remetente.
	 */
	public String getRemetente() {

		return remetente;
	}

	/**
	 * @param remetente O remetente para definir.
	 */
	public EmailTO setRemetente(String remetente) {

		this.remetente = remetente;
		// Setters return this so calls can be chained.
		return this;
	}

	/**
	 * Obtêm a lista de e-mail(s) de destinatário(s). Caso a lista seja nula, o objeto retornado será do tipo <code>ArrayList()</code>.
	 * @return  listaDestinatario.
	 */
	public List<String> getListaDestinatario() {
		// Never returns null. The list returned is the one stored, so adding to it changes this
		// object.
		if (this.listaDestinatario == null) {
			this.listaDestinatario = new ArrayList<String>();
		}
		return listaDestinatario;
	}

	/**
	 * @param listaDestinatario O listaDestinatario para definir.
	 */
	public EmailTO setListaDestinatario(List<String> listaDestinatario) {

		// Passing null is allowed; the next get creates an empty list.
		this.listaDestinatario = listaDestinatario;
		return this;
	}

	/**
	 * @return Retorna o atributo assunto.
	 */
	public String getAssunto() {

		return assunto;
	}

	/**
	 * @param assunto O assunto para definir.
	 */
	public EmailTO setAssunto(String assunto) {

		this.assunto = assunto;
		return this;
	}

	/**
	 * @return Retorna o atributo conteudo.
	 */
	public String getConteudo() {

		return conteudo;
	}

	/**
	 * @param mensagem O conteudo para definir.
	 */
	public EmailTO setConteudo(String mensagem) {

		this.conteudo = mensagem;
		return this;
	}

	public FormatoEmail getFormato() {
		// Defaults to HTML and stores the default, so later reads see HTML as well.
		if (this.formato == null) {
			this.setFormato(FormatoEmail.HTML);
		}
		return formato;
	}

	public EmailTO setFormato(FormatoEmail formato) {
		this.formato = formato;
		return this;
	}
	
	public byte[] getAnexo() {
		return anexo;
	}
	
	public EmailTO setAnexo(byte[] anexo) {
		// Stores the array reference itself, so later changes to the caller's array show up here.
		this.anexo = anexo;
		return this;
	}
	
	public Dominio.TipoConteudoWeb getTipoConteudoWeb() {
		return tipoConteudoWeb;
	}
	
	public EmailTO setTipoConteudoWeb(Dominio.TipoConteudoWeb tipoConteudoWeb) {
		this.tipoConteudoWeb = tipoConteudoWeb;
		return this;
	}
	
	public String getNomeAnexo() {
		return nomeAnexo;
	}
	
	public EmailTO setNomeAnexo(String nomeAnexo) {
		this.nomeAnexo = nomeAnexo;
		return this;
	}

}
