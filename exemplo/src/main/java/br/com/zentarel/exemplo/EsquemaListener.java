/*
 * At web app start, gets the DataSource bound under ClienteDAO's JNDI name, reads esquema.sql from
 * the classpath as UTF-8 and runs it. Any failure, including a missing resource or a database
 * error, is rethrown as IllegalStateException with the cause kept.
 */
package br.com.zentarel.exemplo;

import br.com.zentarel.exemplo.dao.ClienteDAO;
import br.com.zentarel.framework.factory.JNDIFactory;
import br.com.zentarel.framework.util.Arquivo;

import java.sql.Connection;
import java.sql.Statement;
import java.util.Properties;

import javax.servlet.ServletContextEvent;
import javax.servlet.ServletContextListener;
import javax.servlet.annotation.WebListener;
import javax.sql.DataSource;

/**
 * Cria a tabela e a sequence do exemplo (esquema.sql) quando a aplicação inicia.
 */
@WebListener
public class EsquemaListener implements ServletContextListener {

	@Override
	public void contextInitialized(ServletContextEvent evento) {
		try {
			DataSource dataSource = (DataSource) new JNDIFactory(new Properties()).getResource(ClienteDAO.DATA_SOURCE);
			// Try-with-resources closes the statement and the connection even when execute throws.
			try (Connection conexao = dataSource.getConnection(); Statement statement = conexao.createStatement()) {
				// The whole file goes to a single execute call, so all of its statements are sent
				// together.
				statement.execute(Arquivo.convertStreamToString(getClass().getResourceAsStream("/esquema.sql"), "UTF-8"));
			}
		} catch (Throwable e) {
			throw new IllegalStateException("Não foi possível criar o esquema do exemplo.", e);
		}
	}

	/**
	 * Nothing is undone when the app stops; the schema stays in the database.
	 */
	@Override
	public void contextDestroyed(ServletContextEvent evento) {
	}
}
