package feature.configure.plugins.custom;

import jclient.ApplicationMode;

import feature.configure.plugins.generic.ConfigurationNode;

/**
 * The precautionary settings node.
 */
public class QuoteRequest extends ConfigurationNode
{
  public QuoteRequest(ConfigurationNode parent)
  {
    super(parent, ApplicationMode.TRADING);
  }

  @Override
  public String tagName()
  {
    // The tag is the inherited precautions value; the node runs under trading mode.
    return precautions;
  }
}
