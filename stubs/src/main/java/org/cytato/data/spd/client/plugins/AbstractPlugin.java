// Stand-in for the discovery service's client library: builds a Manager for the scope that ScopeProvider holds.
package org.cytato.data.spd.client.plugins;

import java.io.File;
import java.util.concurrent.TimeUnit;

import org.cytato.common.scope.api.ScopeProvider;
import org.cytato.data.spd.client.proxies.Manager;

public abstract class AbstractPlugin {

	public static ManagerBuilder manager(){
		return new ManagerBuilder();
	}

	public static class ManagerBuilder {

		/**
		 * The stand-in answers in-process, so there is no remote call to time out.
		 */
		public ManagerBuilder withTimeout(long duration, TimeUnit unit){
			return this;
		}

		/**
		 * The scope's plugins are the files in the folder at the scope's path under the data
		 * folder that the system property spd.data names.
		 */
		public Manager build(){
			String scope = ScopeProvider.instance.get();
			File folder = new File(System.getProperty("spd.data", "stubs/data"), scope);
			if(!folder.isDirectory())
				throw new IllegalStateException("No species discovery service in scope "+scope+" ("+folder+" not found)");
			return new Manager(folder);
		}
	}
}
