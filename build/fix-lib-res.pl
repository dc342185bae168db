#!/usr/bin/env perl
# Rewrites, in the copies of the libraries' res/ folders under $ARGV[0], the newer resource forms that
# Debian's aapt (Android 10's) rejects, into older forms that mean the same:
#  - folders for platforms newer than API 29 are dropped (this aapt's framework lacks their attributes);
#  - <id name="x"/> in values files becomes <item type="id" name="x"/>;
#  - <macro name="m">v</macro> is dropped and each @macro/m is replaced by v;
#  - a dimension given as a percentage becomes a fraction item;
#  - android:lStar in a styleable becomes lStar;
#  - an attribute listed twice in one <declare-styleable> keeps its first entry, and android: attributes
#    there lose the format that only their own declaration may give;
#  - a layout's @id/x becomes @+id/x, since this aapt wants the id defined before its first use.
use strict; use warnings;
use File::Find;
my $root = shift or die "usage: fix-lib-res.pl DIR\n";
my (@files, %macro);
find({ no_chdir => 1, wanted => sub {
  if (-d $_ && m{-v(\d+)$} && $1 > 29) { system('rm', '-rf', $_); $File::Find::prune = 1 }
} }, $root);
find(sub { push @files, $File::Find::name if /\.xml$/ }, $root);
sub slurp { local $/; open my $f, '<', $_[0] or die "$_[0]: $!"; my $s = <$f>; close $f; $s }
for my $file (grep { m{/values[^/]*/[^/]+\.xml$} } @files) {
  my $s = slurp($file);
  while ($s =~ m{<macro\s+name="([^"]+)"\s*>(.*?)</macro>}sg) { $macro{$1} = $2 }
}
for my $file (@files) {
  my $s = slurp($file);
  my $orig = $s;
  if ($file =~ m{/values[^/]*/[^/]+\.xml$}) {
    $s =~ s{<id\s+name="([^"]+)"\s*/>}{<item type="id" name="$1"/>}g;
    $s =~ s{<id\s+name="([^"]+)"\s*>\s*</id>}{<item type="id" name="$1"/>}g;
    $s =~ s{\s*<macro\s+name="[^"]+"\s*>.*?</macro>}{}sg;
    $s =~ s{<dimen\s+name="([^"]+)"\s*>(\s*[\d.]+%\s*)</dimen>}{<item name="$1" type="dimen" format="fraction">$2</item>}g;
    # android:lStar (API 31) is unknown to this framework: its styleable entry becomes the library's own lStar,
    # and build/prepare-app.sh gives R the android_lStar index under the old name
    $s =~ s{<attr name="android:lStar"\s*/>}{<attr name="lStar"/>}g;
    $s =~ s{(<declare-styleable\b[^>]*>)(.*?)(</declare-styleable>)}{$1 . dedupe($2) . $3}seg;
  }
  $s =~ s{\@id/}{\@+id/}g if $file =~ m{/layout[^/]*/[^/]+\.xml$};
  for (1 .. 5) { last unless $s =~ s{\@macro/([A-Za-z0-9_.]+)}{exists $macro{$1} ? $macro{$1} : "\@macro/$1"}ge }
  if ($s ne $orig) { open my $f, '>', $file or die "$file: $!"; print $f $s; close $f }
}
sub dedupe {
  my ($body) = @_;
  my %seen;
  $body =~ s{(\s*<attr\b[^>]*?\sname="([^"]+)"(?:[^>]*?/>|[^>]*>.*?</attr>))}{$seen{$2}++ ? '' : $1}seg;
  $body =~ s{<attr\s+format="[^"]*"\s+name="(android:[^"]+)"}{<attr name="$1"}g;
  return $body;
}
