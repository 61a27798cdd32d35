package br.com.zentarel.framework.global;

/**
 * <b>Descrição:</b> esta classe reúne os domínios (enumerações) utilizados pelo framework.
 * 
 * 
 */
public final class Dominio {

	private Dominio() {
	}

	/**
	 * Enumeração das operações básicas realizadas pelas camadas.
	 */
	public enum Operacao {
		/**
		 * Each constant carries the verb used in the messages, e.g. "Erro ao incluir o registro.".
		 */
		INCLUIR("incluir"),
		ALTERAR("alterar"),
		EXCLUIR("excluir"),
		CONSULTAR("consultar"),
		LISTAR("listar")
		;

		private String nome;

		Operacao(String nome) {
			this.nome = nome;
		}

		public String getNome() {
			return nome;
		}
	}

	/**
	 * Enumeração dos bancos de dados suportados.
	 */
	public enum BD {
		POSTGRE_SQL
	}

	/**
	 * Enumeração dos códigos gravados para os valores lógicos.
	 */
	public enum Check {
		SIM("S"),
		NAO("N")
		;

		private String codigo;

		Check(String codigo) {
			this.codigo = codigo;
		}

		public String getCodigo() {
			return codigo;
		}
	}

	/**
	 * Enumeração dos tipos de conteúdo enviados para a web.
	 */
	public enum TipoConteudoWeb {
		/**
		 * Each constant carries the file extension and the MIME type of the content.
		 */
		PDF("pdf", "application/pdf"),
		XLS("xls", "application/vnd.ms-excel")
		;

		private String extensao;
		private String content;

		TipoConteudoWeb(String extensao, String content) {
			this.extensao = extensao;
			this.content = content;
		}

		public String getExtensao() {
			return extensao;
		}

		public String getContent() {
			return content;
		}

		/**
		 * Obtém o tipo de conteúdo pela extensão informada.
		 * 
		 * @param extensao Representa a extensão do arquivo.
		 * @return O tipo de conteúdo, ou <code>null</code> se a extensão não for conhecida.
		 */
		public static TipoConteudoWeb getValor(String extensao) {
			for (TipoConteudoWeb tipo : values()) {
				if (tipo.getExtensao().equals(extensao)) {
					return tipo;
				}
			}
			return null;
		}
	}
}
