package br.com.zentarel.framework.view.report;

import br.com.zentarel.framework.exception.BusinessException;
import br.com.zentarel.framework.exception.SystemException;
import br.com.zentarel.framework.global.Dominio;

import java.io.IOException;
import java.util.Collection;
import java.util.Map;

import javax.servlet.http.HttpServletResponse;

import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JRExporter;
import net.sf.jasperreports.engine.JRExporterParameter;
import net.sf.jasperreports.engine.JasperFillManager;
import net.sf.jasperreports.engine.data.JRBeanCollectionDataSource;
import net.sf.jasperreports.engine.export.JRPdfExporter;
import net.sf.jasperreports.engine.export.JRXlsExporter;
import net.sf.jasperreports.engine.export.JRXlsExporterParameter;

/**
 * Classe utilizada para emissão de relatórios através da ferramenta JasperReport.
 */
public class Relatorio {

	private HttpServletResponse httpServletResponse;
	private String enderecoRaiz;
	/**
	 * Created only by setTipoConteudoWeb and reused by every later emission.
	 */
	private JRExporter jrExporter;
	private Dominio.TipoConteudoWeb tipoConteudoWeb;
	
	/**
	 * Constante de extensão do arquivo do relatório compilado a ser carregado.
	 */
	private static final String EXTENSAO_PADRAO = ".jasper";

	/**
	 * Método utilizado para criar o exportador conforme o tipo de conteúdo informado.
	 * 
	 * @throws BusinessException Exceção ocorrida quando o tipo de conteúdo informado não é suportado.
	 */
	private void criarJRExporter() throws BusinessException {

		if (getTipoConteudoWeb().equals(Dominio.TipoConteudoWeb.XLS)) {

			// Every call builds a new exporter, so parameters set on an earlier one are lost.
			setJRExporter(new JRXlsExporter());		
		    getJRExporter().setParameter(JRXlsExporterParameter.IS_REMOVE_EMPTY_SPACE_BETWEEN_ROWS, Boolean.TRUE);
		    getJRExporter().setParameter(JRXlsExporterParameter.IS_ONE_PAGE_PER_SHEET, Boolean.FALSE);
		    getJRExporter().setParameter(JRXlsExporterParameter.IS_WHITE_PAGE_BACKGROUND, Boolean.FALSE);

		} else if (getTipoConteudoWeb().equals(Dominio.TipoConteudoWeb.PDF)) {

			setJRExporter(new JRPdfExporter());

		} else {

			throw new BusinessException("O tipo de conteúdo informado não é suportado pelo relatório.");

		}

	}
	
	/**
	 * Emite o relatório.
	 * 
	 * @param nomeArquivo O nome do relatório a ser carregado.
	 * @param parametros Os parâmetros do relatório a ser emitido.
	 * @param listaObjetos Os objetos da lista do relatório a ser emitido.
	 * @throws SystemException Exceção ocorrida ao emitir o relatório.
	 */
	public void emitirRelatorio(String nomeArquivo, Map<String, Object> parametros, Collection<Object> listaObjetos) throws SystemException {

		// Requires the response, root path and content type to be set first. The file path is
		// joined with no separator, so the root must end with one: "/rel/" and "vendas" give
		// "/rel/vendas.jasper".
		try {

			// Passa para o HttpServletResponse a informações referente ao arquivo para download.
			getHttpServletResponse().setContentType(getTipoConteudoWeb().getContent());
			// Headers are set before the output stream is taken and written, since they cannot
			// change once the response is committed. With extension "pdf", "vendas" is sent as
			// "vendas.pdf".
			getHttpServletResponse().addHeader("Content-disposition", "attachment; filename=\"" + nomeArquivo + "." + getTipoConteudoWeb().getExtensao() + "\"");

			// Passa para o exportador o HttpServletOutputStream.
			getJRExporter().setParameter(JRExporterParameter.OUTPUT_STREAM, getHttpServletResponse().getOutputStream());

			// Passa o objeto print e exporta o relatório para o navegador do usuário.
			getJRExporter().setParameter(JRExporterParameter.JASPER_PRINT, JasperFillManager.fillReport(getEnderecoRaiz() + nomeArquivo + EXTENSAO_PADRAO, parametros, new JRBeanCollectionDataSource(listaObjetos)));

			// Gera o relatório.
			getJRExporter().exportReport();

		} catch (JRException e) {

			throw new SystemException("Erro ao gerar o relatório.", e);

		} catch (IOException e) {

			throw new SystemException("Erro ao gerar o relatório.", e);

		}

	}

	/**
	 * Obtém o "HttpServletResponse".
	 * 
	 * @return O "HttpServletResponse".
	 */
	public HttpServletResponse getHttpServletResponse() {
		return httpServletResponse;
	}

	/**
	 * Define o "HttpServletResponse".
	 * 
	 * @param httpServletResponse O "HttpServletResponse" a ser definido.
	 * @return A instância da classe "Relatorio".
	 */
	public Relatorio setHttpServletResponse(HttpServletResponse httpServletResponse) {
		this.httpServletResponse = httpServletResponse;
		// Setters return this so configuration can be chained.
		return this;
	}

	/**
	 * Obtém o endereço raiz do relatório.
	 * 
	 * @return O endereço raiz do relatório.
	 */
	public String getEnderecoRaiz() {
		return enderecoRaiz;
	}

	/**
	 * Define o endereço raiz do relatório.
	 * 
	 * @param enderecoRaiz O endereço raiz do relatório a ser definido.
	 * @return A instância da classe "Relatorio".
	 */
	public Relatorio setEnderecoRaiz(String enderecoRaiz) {
		this.enderecoRaiz = enderecoRaiz;
		return this;
	}

	/**
	 * Obtém o "JRExporter".
	 * 
	 * @return O "JRExporter".
	 */
	public JRExporter getJRExporter() {
		return jrExporter;
	}

	/**
	 * Define o "JRExporter".
	 * 
	 * @param jrExporter O "JRExporter" a ser definido.
	 * @return A instância da classe "Relatorio".
	 */
	public Relatorio setJRExporter(JRExporter jrExporter) {
		this.jrExporter = jrExporter;
		return this;
	}

	/**
	 * Obtém o tipo de conteúdo.
	 * 
	 * @return O tipo de conteúdo.
	 */
	public Dominio.TipoConteudoWeb getTipoConteudoWeb() {
		return tipoConteudoWeb;
	}

	/**
	 * Define o tipo de conteúdo.
	 * 
	 * @param tipoConteudoWeb O tipo de conteúdo a ser definido.
	 * @return A instância da classe "Relatorio".
	 * @throws BusinessException Exceção ocorrida ao definir o tipo de conteúdo do relatório.
	 */
	public Relatorio setTipoConteudoWeb(Dominio.TipoConteudoWeb tipoConteudoWeb) throws BusinessException {
		this.tipoConteudoWeb = tipoConteudoWeb;
		// The type must be stored before this call, since criarJRExporter reads it back through
		// the getter. A null type throws NullPointerException there; an unsupported one throws
		// after the field has already changed, leaving the previous exporter in place.
		criarJRExporter();
		return this;
	}

}
