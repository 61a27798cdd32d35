/*
 * Stand-in for Active Directory: an in-memory LDAP directory (UnboundID) with only the Active Directory behaviour that
 * LDAPUtil relies on. It is not a directory server of its own.
 */
package br.com.zentarel.stubs;

import com.unboundid.ldap.listener.InMemoryDirectoryServer;
import com.unboundid.ldap.listener.InMemoryDirectoryServerConfig;
import com.unboundid.ldap.listener.InMemoryListenerConfig;
import com.unboundid.ldap.listener.interceptor.InMemoryInterceptedSearchRequest;
import com.unboundid.ldap.listener.interceptor.InMemoryInterceptedSimpleBindRequest;
import com.unboundid.ldap.listener.interceptor.InMemoryOperationInterceptor;
import com.unboundid.ldap.sdk.Filter;
import com.unboundid.ldap.sdk.LDAPException;
import com.unboundid.ldap.sdk.ResultCode;
import com.unboundid.ldap.sdk.SearchRequest;
import com.unboundid.ldap.sdk.SearchResultEntry;
import com.unboundid.ldap.sdk.SearchScope;
import com.unboundid.ldap.sdk.SimpleBindRequest;
import com.unboundid.ldif.LDIFReader;
import com.unboundid.util.ssl.KeyStoreKeyManager;
import com.unboundid.util.ssl.SSLUtil;
import com.unboundid.util.ssl.TrustStoreTrustManager;
import com.unboundid.util.ssl.cert.ManageCertificates;

import java.io.File;
import java.io.InputStream;
import java.net.InetAddress;
import java.security.GeneralSecurityException;
import java.util.UUID;

import javax.net.ssl.SSLContext;

/**
 * Substituto do Active Directory para testes e execuções locais: diretório LDAP em memória, carregado de um arquivo
 * LDIF, que escuta em localhost por LDAPS, com um certificado autoassinado gerado ao iniciar.
 * <ul>
 * <li>o bind simples com o nome <code>dominio\\usuario</code> autentica a entrada cujo samAccountName é o usuário;</li>
 * <li>os filtros extensíveis sem regra de comparação e os filtros aproximados comparam por igualdade.</li>
 * </ul>
 */
public class ServidorActiveDirectory extends InMemoryOperationInterceptor {

	private final InMemoryDirectoryServer servidor;

	private final String base;

	/** Keystore temporário com o certificado autoassinado de localhost. */
	private final File keystore = File.createTempFile("active-directory", ".jks");

	/** Senha do keystore, gerada ao iniciar. */
	private final String senhaKeystore = UUID.randomUUID().toString();

	/**
	 * Cria e inicia o diretório.
	 * 
	 * @param arquivoLdif Arquivo LDIF com as entradas; a primeira é a base do diretório.
	 * @param porta Porta de escuta em localhost (0 escolhe uma porta livre).
	 * @throws Exception Se o LDIF não puder ser lido ou a porta não estiver livre.
	 */
	public ServidorActiveDirectory(String arquivoLdif, int porta) throws Exception {
		LDIFReader leitor = new LDIFReader(arquivoLdif);
		base = leitor.readEntry().getDN();
		leitor.close();

		InMemoryDirectoryServerConfig configuracao = new InMemoryDirectoryServerConfig(base);
		configuracao.setSchema(null);
		keystore.delete();
		keystore.deleteOnExit();
		ResultCode geracao = ManageCertificates.main((InputStream) null, null, null, "generate-self-signed-certificate", "--keystore", keystore.getPath(),
				"--keystore-password", senhaKeystore, "--keystore-type", "JKS", "--alias", "localhost", "--subject-dn", "CN=localhost",
				"--subject-alternative-name-dns", "localhost");
		if (geracao != ResultCode.SUCCESS) {
			throw new LDAPException(geracao, "Não foi possível gerar o certificado.");
		}
		SSLUtil ssl = new SSLUtil(new KeyStoreKeyManager(keystore, senhaKeystore.toCharArray()), null);
		configuracao.setListenerConfigs(InMemoryListenerConfig.createLDAPSConfig("ldaps", InetAddress.getLoopbackAddress(), porta, ssl.createSSLServerSocketFactory(), null));
		configuracao.addInMemoryOperationInterceptor(this);

		servidor = new InMemoryDirectoryServer(configuracao);
		servidor.importFromLDIF(true, arquivoLdif);
		servidor.startListening();
	}

	/**
	 * @return A porta em que o diretório escuta.
	 */
	public int getPorta() {
		return servidor.getListenPort();
	}

	/**
	 * @return Um contexto SSL que confia no certificado do diretório, para os clientes.
	 * @throws GeneralSecurityException Se o keystore não puder ser lido.
	 */
	public SSLContext criarContextoSSLCliente() throws GeneralSecurityException {
		return new SSLUtil(new TrustStoreTrustManager(keystore, senhaKeystore.toCharArray(), "JKS", true)).createSSLContext();
	}

	/**
	 * Encerra o diretório.
	 */
	public void parar() {
		servidor.shutDown(true);
	}

	@Override
	public void processSimpleBindRequest(InMemoryInterceptedSimpleBindRequest requisicao) throws LDAPException {
		SimpleBindRequest bind = requisicao.getRequest();
		int barra = bind.getBindDN().indexOf('\\');
		if (barra < 0) {
			return;
		}
		// Active Directory takes "domain\account" as the bind name: bind as the entry with that samAccountName.
		String usuario = bind.getBindDN().substring(barra + 1);
		SearchResultEntry entrada = servidor.searchForEntry(base, SearchScope.SUB, Filter.createEqualityFilter("samAccountName", usuario));
		if (entrada == null) {
			throw new LDAPException(ResultCode.INVALID_CREDENTIALS, "Usuário ou senha inválidos.");
		}
		requisicao.setRequest(new SimpleBindRequest(entrada.getDN(), bind.getPassword().getValue(), bind.getControls()));
	}

	@Override
	public void processSearchRequest(InMemoryInterceptedSearchRequest requisicao) {
		SearchRequest busca = requisicao.getRequest().duplicate();
		busca.setFilter(porIgualdade(busca.getFilter()));
		requisicao.setRequest(busca);
	}

	/**
	 * Troca, no filtro e nos seus componentes, os filtros extensíveis sem regra de comparação e os aproximados por
	 * filtros de igualdade.
	 */
	private static Filter porIgualdade(Filter filtro) {
		switch (filtro.getFilterType()) {
			case Filter.FILTER_TYPE_AND:
			case Filter.FILTER_TYPE_OR:
				Filter[] componentes = filtro.getComponents();
				for (int i = 0; i < componentes.length; i++) {
					componentes[i] = porIgualdade(componentes[i]);
				}
				return filtro.getFilterType() == Filter.FILTER_TYPE_AND ? Filter.createANDFilter(componentes) : Filter.createORFilter(componentes);
			case Filter.FILTER_TYPE_NOT:
				return Filter.createNOTFilter(porIgualdade(filtro.getNOTComponent()));
			case Filter.FILTER_TYPE_EXTENSIBLE_MATCH:
				if (filtro.getAttributeName() == null || filtro.getMatchingRuleID() != null) {
					return filtro;
				}
				// An attribute with no matching rule falls through: compared by equality like "~=".
			case Filter.FILTER_TYPE_APPROXIMATE_MATCH:
				return Filter.createEqualityFilter(filtro.getAttributeName(), filtro.getAssertionValueBytes());
			default:
				return filtro;
		}
	}

	/**
	 * Executa o diretório até o processo ser encerrado.
	 * 
	 * @param args Arquivo LDIF e porta (padrão 10389).
	 * @throws Exception Se o diretório não puder ser iniciado.
	 */
	public static void main(String[] args) throws Exception {
		ServidorActiveDirectory servidor = new ServidorActiveDirectory(args[0], args.length > 1 ? Integer.parseInt(args[1]) : 10389);
		System.out.println("Active Directory substituto em ldaps://localhost:" + servidor.getPorta() + ", certificado no keystore "
				+ servidor.keystore + " (senha " + servidor.senhaKeystore + ")");
	}
}
